package app.task.async;

/**
 * The job whose result ResultDelivery reports.
 */
public interface TaskJob {
}
