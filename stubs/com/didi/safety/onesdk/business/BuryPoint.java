/* Stand-in for the face-detection SDK's tracking point (onesdk BuryPoint): keeps each detect result reported. */
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.business.model.RandomPositionParam;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BuryPoint {
    /** One reported result, as given. */
    public static final class Report {
        public int status;
        public String message;
        public int sessionId;
        public long start;
        public long end;
        public Map<String, Integer> counts;
        public String callResult;
        public int fallbackIndex;
        public int noFace;
        public int multiFace;
        public int errorStatus;
    }

    public final List<Report> reports = new CopyOnWriteArrayList<>();

    public void reportDetectResult(int status, String message, int sessionId, long start, long end,
                                   RandomPositionParam param, Map<String, Integer> counts, String callResult,
                                   int fallbackIndex, int noFace, int multiFace, int errorStatus) {
        Report r = new Report();
        r.status = status;
        r.message = message;
        r.sessionId = sessionId;
        r.start = start;
        r.end = end;
        r.counts = counts;
        r.callResult = callResult;
        r.fallbackIndex = fallbackIndex;
        r.noFace = noFace;
        r.multiFace = multiFace;
        r.errorStatus = errorStatus;
        reports.add(r);
    }
}
