package app.queue;

import org.greenrobot.greendao.c_2;

/**
 * Each instance owns its own QueueWriter.
 */
public class DaoWriter {
    private final c_2 dao;
    private final QueueWriter worker;

    public DaoWriter(c_2 dao) {
        this.dao = dao;
        this.worker = new QueueWriter();
    }
}
