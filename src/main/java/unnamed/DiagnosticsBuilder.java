/*
 * Renders a tab-separated table of work items for logging: a header line, then per item its id,
 * worker class, system id, state and two comma-joined string lists. Each row runs three database
 * queries through three different holders, so cost grows with the list.
 */
package unnamed;

import java.util.List;

public abstract class DiagnosticsBuilder {
    public static final String TAG;

    public static final String buildDiagnostics(TagQuery workManagerImpl, NameQuery workDatabase, LauncherStateHolder startStopToken, List list) {
        StringBuilder sb = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");
        for (WorkInfoItem item : (List<WorkInfoItem>) list) {
            WorkSpec workSpec = WorkSpecs.toWorkSpec(item);
            String stringIdentifier = item.id;
            String workSpecId = workSpec.workSpecId;
            int generation = workSpec.generation;
            // When no record matches the spec id and generation, the Job Id column prints null.
            ProgressRecord systemIdInfo = (ProgressRecord) RoomQueryHelper.runQuery(startStopToken.database, true, false, new ViewItemTask(workSpecId, generation, (byte) 0));
            Integer valueOf = systemIdInfo != null ? Integer.valueOf(systemIdInfo.systemId) : null;
            // The two list lookups differ in database and AppIconQuery mode byte; mode 3 fills the
            // last column, mode 15 the one before.
            String tags = StringJoiner.joinToString((List) RoomQueryHelper.runQuery(workManagerImpl.database, true, false, new AppIconQuery(stringIdentifier, (byte) 3)), ",", null, null, null, 62);
            String names = StringJoiner.joinToString((List) RoomQueryHelper.runQuery(workDatabase.database, true, false, new AppIconQuery(stringIdentifier, (byte) 15)), ",", null, null, null, 62);
            sb.append(StringBuilders.of("\n", stringIdentifier, "\t ").append(item.workerClassName).append("\t ").append(valueOf)
                    .append("\t ").append(item.state.name()).append("\t ").append(names).append("\t ").append(tags)
                    .append('\t').toString());
        }
        return sb.toString();
    }

    static {
        // Prefixed log tag built once when the class loads.
        String tagWithPrefix = AdFormatInfo.tagWithPrefix("DiagnosticsWrkr");
        TAG = tagWithPrefix;
    }
}
