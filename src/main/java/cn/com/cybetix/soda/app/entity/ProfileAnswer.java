/*
 * Holds a description and an array of question-and-answer items, each with a question id, two
 * color strings and an icon.
 */
package cn.com.cybetix.soda.app.entity;

public final class ProfileAnswer {
    @SuppressWarnings("unused")
    public final String desc;
    @SuppressWarnings("unused")
    public final Item[] items;

    private ProfileAnswer(String desc, Item[] items) {
        this.desc = desc;
        this.items = items;
    }

    /**
     * Item is a non-static inner class, so each Item keeps a reference to an enclosing
     * ProfileAnswer and can only be built through one.
     */
    public final class Item {
        @SuppressWarnings("unused")
        public final String question;
        @SuppressWarnings("unused")
        public final String answer;
        public final String question_id;
        public final String beginColor;
        public final String endColor;
        public final String icon;

        private Item(String question, String answer, String question_id, String beginColor, String endColor, String icon) {
            this.question = question;
            this.answer = answer;
            this.question_id = question_id;
            this.beginColor = beginColor;
            this.endColor = endColor;
            this.icon = icon;
        }
    }
}
