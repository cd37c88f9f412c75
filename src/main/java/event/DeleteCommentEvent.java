package event;

/** Posted when a comment of the given level has been deleted on the server. */
public class DeleteCommentEvent {
    private final String commentId;
    private final int level;

    public DeleteCommentEvent(String commentId, int level) {
        this.commentId = commentId;
        this.level = level;
    }

    public String getCommentId() { return commentId; }
    public int getLevel() { return level; }
}
