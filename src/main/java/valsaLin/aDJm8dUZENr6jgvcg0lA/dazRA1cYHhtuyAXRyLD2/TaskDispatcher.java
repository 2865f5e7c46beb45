/*
 * Creates Request objects from a task id or action name, and dispatches coded results to an Event
 * handler.
 */
package valsaLin.aDJm8dUZENr6jgvcg0lA.dazRA1cYHhtuyAXRyLD2;

public interface TaskDispatcher {
    Request createRequest(String taskId);

    Request createEvent(String actionName);

    void dispatch(Event handler, String taskId, int code, String msg, String extStr);

}
