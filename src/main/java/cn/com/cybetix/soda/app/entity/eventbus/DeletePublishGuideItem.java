/*
 * Event wrapping an arbitrary object; position starts at -1 until a caller assigns it.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

public class DeletePublishGuideItem {

    public int position = -1;
    private Object object;

    public DeletePublishGuideItem(Object object) {
        this.object = object;
    }

    public Object getObject() {

        return object;
    }
}
