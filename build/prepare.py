#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks each AAR in target/aars: its classes.jar (and libs/*.jar) into target/classes, its res/ into
   target/aar-res/<name> (aapt 1 wants <item type="id"/> where newer AARs write <id/>). Classes built
   against the old support library get their references renamed to AndroidX (jetify, as Gradle does).
2. Writes target/res-public/values/public.xml: every resource that src/main/res defines and the app's
   R.java numbers, so that aapt gives it that number (the first commit's R stays the app's R).
3. Links the resources with aapt into target/resources.ap_ and writes the libraries' R classes into
   target/generated-sources/r (the app's own R is the one in src/main/java).
4. Copies src/main/java, less the files named in build/left-out.txt, into target/build-src: that is the
   source root the compilers see. With the argument "true" the list is ignored (-Dbuild.all=true).
5. Writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and the
   linked resources are.
"""
import os, re, shutil, struct, subprocess, sys, zipfile
from xml.etree import ElementTree

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
JAVA = os.path.join(ROOT, 'src', 'main', 'java')
RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
APP_R = os.path.join(JAVA, 'cn', 'com', 'cybetix', 'soda', 'R.java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
LEFT_OUT = os.path.join(ROOT, 'build', 'left-out.txt')


def unpack_aars():
    aars = os.path.join(TARGET, 'aars')
    classes = os.path.join(TARGET, 'classes')
    res_root = os.path.join(TARGET, 'aar-res')
    os.makedirs(classes, exist_ok=True)
    stamp = os.path.join(TARGET, 'aar-res', '.stamp')
    names = sorted(n for n in os.listdir(aars) if n.endswith('.aar')) if os.path.isdir(aars) else []
    packages, dirs = [], []
    fresh = os.path.exists(stamp) and open(stamp).read() == '\n'.join(names + [JETIFY_STAMP])
    if not fresh:
        shutil.rmtree(res_root, ignore_errors=True)
    for name in names:
        out = os.path.join(res_root, name[:-4])
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            if not fresh:
                for entry in aar.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        with zipfile.ZipFile(aar.open(entry)) as jar:
                            for member in jar.namelist():
                                if member.endswith('.class'):
                                    path = os.path.join(classes, member)
                                    os.makedirs(os.path.dirname(path), exist_ok=True)
                                    with open(path, 'wb') as f:
                                        f.write(jetify(jar.read(member)))
                                elif not member.startswith('META-INF/') or member.endswith('.kotlin_module'):
                                    # .kotlin_module files tell kotlinc where an AAR's top-level functions live
                                    # (androidx.core.view.isVisible and the other -ktx extensions).
                                    jar.extract(member, classes)
                    elif entry.startswith('res/') and not entry.endswith('/'):
                        aar.extract(entry, out)
            r_txt = aar.read('R.txt').decode() if 'R.txt' in aar.namelist() else ''
            manifest = aar.read('AndroidManifest.xml').decode()
        if os.path.isdir(os.path.join(out, 'res')):
            dirs.append(os.path.join(out, 'res'))
        if r_txt.strip():
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    if not fresh:
        for d in dirs:
            for folder, _, files in os.walk(d):
                for f in files:
                    if not folder.split(os.sep)[-1].startswith('values') and f.endswith('.xml'):
                        path = os.path.join(folder, f)
                        text = open(path, encoding='utf-8').read()
                        if '"@id/' in text:  # aapt 1 wants @+id for an id that the file itself declares later
                            open(path, 'w', encoding='utf-8').write(text.replace('"@id/', '"@+id/'))
                    if folder.split(os.sep)[-1].startswith('values') and f.endswith('.xml'):
                        path = os.path.join(folder, f)
                        text = open(path, encoding='utf-8').read()
                        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                        fixed = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', fixed)
                        fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
                        fixed = re.sub(r'<declare-styleable name="[^"]+">.*?</declare-styleable>', dedupe_attrs, fixed, flags=re.S)
                        if fixed != text:
                            open(path, 'w', encoding='utf-8').write(fixed)
        os.makedirs(res_root, exist_ok=True)
        open(stamp, 'w').write('\n'.join(names + [JETIFY_STAMP]))
    return dirs, sorted(set(packages))


# Support-library classes that some AARs (SmartRefreshLayout 2.0.5, uCrop 2.2.0) still reference, and their
# AndroidX names. Whole support packages are not renamed: androidx.media and androidx.core keep some
# android.support.v4 classes under their old names.
JETIFY_STAMP = 'jetify 2'
JETIFY = {
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/NestedScrollingParent2': 'androidx/core/view/NestedScrollingParent2',
    'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/app/ActionBar': 'androidx/appcompat/app/ActionBar',
    'android/support/v7/app/AppCompatActivity': 'androidx/appcompat/app/AppCompatActivity',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/v7/widget/Toolbar': 'androidx/appcompat/widget/Toolbar',
}
JETIFY_NAME = re.compile(r'android/support/annotation/|(' + '|'.join(map(re.escape, JETIFY)) + r')(?![A-Za-z0-9_])')


def jetify(data):
    """Renames support-library class names in a class file's constant pool (its Utf8 entries). The rest of
    the file points into the pool by index, so only the renamed entries change size."""
    if b'android/support/' not in data:
        return data
    count = struct.unpack_from('>H', data, 8)[0]
    out, pos, index = [data[:10]], 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack_from('>H', data, pos + 1)[0]
            raw = data[pos + 3:pos + 3 + length]
            if b'android/support/' in raw and raw.isascii():
                text = JETIFY_NAME.sub(lambda m: JETIFY[m.group(1)] if m.group(1) else 'androidx/annotation/',
                                       raw.decode('ascii'))
                raw = text.encode('ascii')
            out.append(bytes([1]) + struct.pack('>H', len(raw)) + raw)
            pos += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4,
                    19: 2, 20: 2}[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
        index += 2 if tag in (5, 6) else 1  # long and double take two pool slots
    out.append(data[pos:])
    return b''.join(out)


def dedupe_attrs(match):
    """aapt 1 refuses an attribute named twice in one declare-styleable: keep its first line."""
    seen, lines = set(), []
    for line in match.group(0).split('\n'):
        name = re.match(r'\s*<attr name="([^"]+)"\s*/>\s*$', line)
        if name and name.group(1) in seen:
            continue
        if name:
            seen.add(name.group(1))
        lines.append(line)
    return '\n'.join(lines)


def app_numbers():
    """(type, name) -> number, from the app's R.java and its nested classes."""
    numbers, kind = {}, None
    for line in open(APP_R, encoding='utf-8'):
        m = re.match(r'\s*public static (?:final )?class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and kind:
            numbers[(kind, m.group(1))] = int(m.group(2), 0)
    return numbers


VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'array': 'array', 'string-array': 'array', 'integer-array': 'array',
              'plurals': 'plurals', 'attr': 'attr', 'declare-styleable': 'styleable', 'fraction': 'fraction',
              'drawable': 'drawable'}


def defined_resources(res=RES):
    found = set()
    if not os.path.isdir(res):
        return found
    for folder in sorted(os.listdir(res)):
        kind = folder.split('-')[0]
        for f in sorted(os.listdir(os.path.join(res, folder))):
            path = os.path.join(res, folder, f)
            if kind == 'values':
                if f == 'public.xml':
                    continue
                for el in ElementTree.parse(path).getroot():
                    name = el.get('name')
                    tag = el.tag if el.tag != 'item' else el.get('type')
                    if tag in VALUE_TAGS or el.tag == 'item':
                        found.add((VALUE_TAGS.get(tag, tag), name))
                    if el.tag == 'declare-styleable':
                        for attr in el.iter('attr'):
                            if not attr.get('name').startswith('android:'):
                                found.add(('attr', attr.get('name')))
            else:
                found.add((kind, f.split('.')[0]))
                if f.endswith('.xml'):
                    for new_id in re.findall(r'"@\+id/(\w+)"', open(path, encoding='utf-8').read()):
                        found.add(('id', new_id))
    return found


def write_public(lib_dirs=()):
    numbers = app_numbers()
    out = os.path.join(TARGET, 'res-public', 'values')
    os.makedirs(out, exist_ok=True)
    rows = sorted((numbers[(kind, name.replace('.', '_'))], (kind, name)) for kind, name in defined_resources()
                  if (kind, name.replace('.', '_')) in numbers and kind != 'styleable')
    # aapt 1 puts the types it has no public number for into the free type ids from 0x01 up, and aborts unless
    # type 0x01 is attr. R's attr is type 0x04, so every other type in the table needs a public number too: each
    # type with nothing pinned yet gets one library resource pinned, at R's type id for it (else a type id R
    # leaves free), on an entry R does not use.
    pinned = {kind for _, (kind, _) in rows}
    type_ids = {kind: number >> 16 & 0xff for (kind, _), number in numbers.items() if kind != 'styleable'}
    used = set(type_ids.values()) | {0x01}
    for kind, name in sorted(set().union(set(), *(defined_resources(d) for d in lib_dirs))):
        if kind in pinned or kind == 'styleable':
            continue
        if kind not in type_ids:
            type_ids[kind] = min(set(range(0x02, 0x100)) - used)
            used.add(type_ids[kind])
        taken = {number for (k, _), number in numbers.items() if k == kind}
        number = 0x7f000000 | type_ids[kind] << 16
        while number in taken:
            number += 1
        rows.append((number, (kind, name)))
        pinned.add(kind)
    with open(os.path.join(out, 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for number, (kind, name) in rows:
            f.write(f'  <public type="{kind}" name="{name}" id="0x{number:08x}"/>\n')
        f.write('</resources>\n')
    return os.path.dirname(out)


def link(lib_dirs, packages):
    generated = os.path.join(TARGET, 'r-all')
    shutil.rmtree(generated, ignore_errors=True)
    os.makedirs(generated)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', MANIFEST]
    for d in ([RES] if os.path.isdir(RES) else []) + [write_public(lib_dirs)] + lib_dirs:
        command += ['-S', d]
    if os.path.isdir(ASSETS):
        command += ['-A', ASSETS]
    command += ['-I', FRAMEWORK, '-J', generated, '--extra-packages', ':'.join(packages),
                '-F', os.path.join(TARGET, 'resources.ap_')]
    subprocess.run(command, check=True)
    r_out = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(r_out, ignore_errors=True)
    shutil.copytree(generated, r_out, ignore=lambda d, names: [n for n in names if os.path.join(d, n) ==
                                                                os.path.join(generated, 'cn', 'com', 'cybetix', 'soda', 'R.java')])


def left_out():
    skipped = set()
    for line in open(LEFT_OUT, encoding='utf-8'):
        path = line.split('#', 1)[0].strip()
        if path:
            skipped.add(path)
    return skipped


def copy_sources(use_list):
    out = os.path.join(TARGET, 'build-src')
    shutil.rmtree(out, ignore_errors=True)
    skipped = left_out() if use_list else set()
    for folder, _, files in os.walk(JAVA):
        for f in files:
            rel = os.path.relpath(os.path.join(folder, f), JAVA)
            if rel not in skipped:
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(JAVA, rel), os.path.join(out, rel))


def robolectric_config():
    out = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\nandroid_resource_apk={TARGET}/resources.ap_\n'
                f'android_custom_package=cn.com.cybetix.soda\n')


if __name__ == '__main__':
    dirs, packages = unpack_aars()
    link(dirs, packages)
    copy_sources(len(sys.argv) < 2 or sys.argv[1] != 'true')
    robolectric_config()
