package core;

/**
 * The result a task delivers on success.
 */
public interface TaskResult {
}
