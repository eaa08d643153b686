/*
 * Value object pairing log data with an application report for a session-start event. equals
 * compares both fields, and hashCode combines them with the fixed SESSION_START type using
 * multipliers of 31. toString prints that type, then both fields. Both fields must be non-null for
 * equals and hashCode to finish.
 */
package unnamed;

public final class SessionEvent {
    public final LogEvent sessionData;
    public final SessionReport applicationInfo;

    public SessionEvent(LogEvent sessionData, SessionReport applicationInfo) {
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }


    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise only another SessionEvent with equal
        // fields matches.
        if (this != obj) {
            if (obj instanceof SessionEvent) {
                SessionEvent other = (SessionEvent) obj;
                return this.sessionData.equals(other.sessionData) && this.applicationInfo
                        .equals(other.applicationInfo);
            }
            return false;
        }
        return true;
    }


    @Override
    public final int hashCode() {
        return ((this.sessionData.hashCode() + ((EventType.SESSION_START.hashCode()) * 31)) * 31) +
               this.applicationInfo.hashCode();
    }


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SessionEvent(eventType=");
        sb.append(EventType.SESSION_START);
        sb.append(", sessionData=");
        sb.append(this.sessionData);
        sb.append(", applicationInfo=");
        sb.append(this.applicationInfo);
        sb.append(')');
        return sb.toString();
    }

}
