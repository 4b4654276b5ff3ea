/*
 * Outcome, ACCEPT or DENY, that EventFilter.filterEvent returns for an event.
 */
package app.track;

//拦截事件的处理结果
public enum EventDecision {
    ACCEPT, DENY
}
