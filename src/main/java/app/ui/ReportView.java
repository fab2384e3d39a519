package app.ui;

/**
 * A screen that sends a report.
 */
public interface ReportView {
    void sendReport();
}
