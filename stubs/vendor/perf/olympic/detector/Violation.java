// Stand-in for the olympic detectors' violation record.
package vendor.perf.olympic.detector;

public class Violation {
    private final String type, detail, description, content;
    private final Throwable throwable;

    public Violation(String type, String detail, String description, String content, Throwable throwable) {
        this.type = type;
        this.detail = detail;
        this.description = description;
        this.content = content;
        this.throwable = throwable;
    }

    public String getType() { return type; }
    public String getDetail() { return detail; }
    public String getDescription() { return description; }
    public String getContent() { return content; }
    public Throwable getThrowable() { return throwable; }
}
