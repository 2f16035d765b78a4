/*
 * Pairs the given greenDAO data-access object with its own newly created QueueWriter, keeping both
 * in final fields.
 */
package app.queue;

import org.greenrobot.greendao.AbstractDao;

public class DaoWriter {
    private final AbstractDao dao;
    private final QueueWriter worker;

    public DaoWriter(AbstractDao dao) {
        this.dao = dao;
        this.worker = new QueueWriter();
    }
}
