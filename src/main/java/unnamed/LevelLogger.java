/*
 * A logging Channel that works out a logger name for each event and passes the event to LogSupport
 * at Level.ALL, with the shared skip contexts and tagger. The name is the event's class-name
 * metadata if present, then this channel's own logger name, and otherwise the class of the event's
 * log site.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LevelLogger extends Channel {
    public final Set skipContexts = LogSupport.SKIP_CONTEXTS;
    public final AnimationHost tagger = LogSupport.TAGGER;

    public LevelLogger(final String loggerName) {
        super(loggerName, (byte)7);

    }

    @Override
    public final void log(final LogEvent event) {
        final var className = (String) event.getMetadata().findValue(LogKeys.CLASS_NAME);
        String loggerName;
        if (className != null) {
            loggerName = className;
        } else {
            loggerName = (String) this.loggerName;
        }
        if (loggerName == null) {
            final var locationInfo = event.logSite;
            // Without a log site there is no name to use, so the call reports an illegal state and
            // logs nothing.
            if (locationInfo == null) {
                ThrowHelper.throwIllegalState("cannot request log site information prior to postProcess()");
                return;
            }
            loggerName = locationInfo.getClassName();
            // Strip nested class suffixes after the simple class name
            final var index = loggerName.indexOf('$', loggerName.lastIndexOf('.'));
            if (index >= 0) {
                loggerName = loggerName.substring(0, index);
            }
        }
        LogSupport.log(event, DiagonalComparator.forName(loggerName), Level.ALL, this.skipContexts, this.tagger);
    }
}
