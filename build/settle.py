#!/usr/bin/env python3
"""Rewrites build/left-out.txt to what compiles now.

Starts from every file under src/main/java (less the lines that say '# stays out: ...'), compiles with Maven,
moves each file the compilers name in an error onto the list with that first error as its reason, and repeats
until the build passes. Slow (a compile a round): run it after a change that may bring many files in.
Usage: python3 build/settle.py [--from-list]   (--from-list: start from the current list, only ever adding)
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'left-out.txt')
JAVA = os.path.join(ROOT, 'src', 'main', 'java')
ERROR = re.compile(r'^\[ERROR\] (?:file://)?' + re.escape(os.path.join(ROOT, 'target', 'build-src')) +
                   r'/(\S+?\.(?:kt|java))[:\[]\S*\s+(.*)$')


def read_list():
    rows = {}
    for line in open(LIST, encoding='utf-8'):
        path, _, reason = line.rstrip('\n').partition('#')
        if path.strip():
            rows[path.strip()] = reason.strip()
    return rows


def write_list(rows):
    with open(LIST, 'w', encoding='utf-8') as f:
        f.write('# Files under src/main/java that the build leaves out, each with the first error that keeps it out.\n'
                '# build/settle.py rewrites this list; a line whose reason starts "stays out:" is kept as it is.\n')
        for path in sorted(rows):
            f.write(f'{path}  # {rows[path]}\n')


def main():
    old = read_list()
    every = sorted(os.path.relpath(os.path.join(d, f), JAVA) for d, _, fs in os.walk(JAVA) for f in fs)
    rows = {p: r for p, r in old.items() if r.startswith('stays out:') or '--from-list' in sys.argv}
    for round_ in range(1, 200):
        write_list(rows)
        run = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=ROOT, capture_output=True, text=True)
        new = {}
        for line in run.stdout.splitlines():
            m = ERROR.match(line)
            if m and m.group(1) not in rows and m.group(1) not in new:
                new[m.group(1)] = m.group(2)[:200].replace('#', '')
        print(f'round {round_}: {len(new)} more files out, {len(every) - len(rows) - len(new)} in', flush=True)
        if run.returncode == 0:
            return 0
        if not new:
            print(run.stdout[-5000:])
            return 1
        rows.update(new)
    return 1


if __name__ == '__main__':
    sys.exit(main())
