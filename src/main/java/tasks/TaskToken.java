/*
 * A marker type for tasks, with no members of its own.
 */
package tasks;

public interface TaskToken {
}
