package ui.task;

/** The photo-search service's reply. */
public class QuestionJsonModel {
    /** One searched question (a 话题 entry) of the reply. */
    public static class QuestionHuatiEntity {
    }
}
