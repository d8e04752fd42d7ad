/*
 * Keeps per-session detection statistics in one shared INSTANCE and reports them once per session
 * through a BuryPoint. start() resets every field and must run first: until then recordFrame
 * returns early and counters stays null. Each recordFrame call bumps a counter slot and feeds
 * FaceErrorTracker. report() turns the counts, fallback state and tracker status into one
 * reportDetectResult call. Fields are public and unsynchronized. Only the reported flag is atomic,
 * so concurrent report calls still produce a single report.
 */
package facedetect;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.model.RandomPositionParam;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import result.ResultCode;

public final class DetectStatistics {
    public static final String RESULT_FALLBACK = "fallback";
    public static final String RESULT_FAIL = "fail";
    /**
     * Process-wide singleton, so all callers share one session's state.
     */
    public static final DetectStatistics INSTANCE = new DetectStatistics();
    /**
     * Marks "no fallback index" in reports, and as a frame code it sends the count to the last
     * counter slot.
     */
    public static final int NO_INDEX = -1;
    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_INTERRUPT = "interrupt";

    public int sessionId;
    public long startTime;
    public boolean interrupted;
    public boolean fallbackUsed;
    public int fallbackIndex;
    public boolean statsEnabled;
    public boolean started;

    public int[] counters;
    public FaceErrorTracker errorTracker;

    public BuryPoint buryPoint;

    public final AtomicBoolean reported = new AtomicBoolean(false);

    public RandomPositionParam randomParam;

    public static DetectStatistics getInstance() {
        return INSTANCE;
    }

    /**
     * A BuryPoint stored by start() takes precedence over the one passed in. Nothing is sent when
     * stats are disabled, the code is null, or neither point exists.
     */
    public void report(ResultCode errorCode, BuryPoint providedPoint) {
        BuryPoint effectivePoint = buryPoint != null ? buryPoint : providedPoint;
        if (!statsEnabled || errorCode == null || effectivePoint == null) {
            return;
        }

        // Only the first call after start() gets past this check. The flag is set before the try
        // block, so a throw inside it still blocks any retry for this session.
        if (reported.compareAndSet(false, true)) {
            try {
                // An interrupted session counts as success whatever the code, and its callResult
                // becomes fallback or success, never interrupt.
                boolean isSuccess = interrupted || errorCode.code == ResultCode.SUCCESS.code;
                String callResult;
                if (isSuccess) {
                    callResult = fallbackUsed ? RESULT_FALLBACK : RESULT_SUCCESS;
                } else if (isCancelEvent(errorCode)) {
                    callResult = RESULT_INTERRUPT;
                } else {
                    callResult = RESULT_FAIL;
                }

                long endTime = System.currentTimeMillis();
                // startTime stays -1 until a frame is recorded with stats on. With no frames, the
                // start equals the end and the duration is zero.
                long startTimeStamp = (startTime > 0 ? startTime : endTime);

                int statusCode = isSuccess ? 1 : errorCode.code;
                String errorMsg = isSuccess ? null : errorCode.message;

                effectivePoint.reportDetectResult(
                        statusCode,
                        errorMsg,
                        sessionId,
                        startTimeStamp,
                        endTime,
                        randomParam,
                        toCountMap(),
                        callResult,
                        RESULT_FALLBACK.equals(callResult) ? fallbackIndex : NO_INDEX,
                        getCount(0) > 0 ? 1 : 0,
                        getCount(18) > 0 ? 1 : 0,
                        errorTracker.getStatus()
                );

            } catch (Throwable t) {
                // ignored
            }
        }
    }

    public final boolean isCancelEvent(ResultCode errorCode) {
        int code = errorCode.code;
        return code == ResultCode.USER_CANCEL.code
                || code == ResultCode.BUSINESS_CANCEL_ACTIVELY.code
                || code == ResultCode.ACTIVITY_DESTROY.code;
    }

    /**
     * Folds raw codes 4 and 19 into 8 and passes 5, 6 and 7 through unchanged. Any other code
     * gives -1, for example mapCode(3) returns -1.
     */
    public final int mapCode(int rawCode) {
        switch (rawCode) {
            case 4:
            case 19:
                return 8;
            case 5:
            case 6:
            case 7:
                return rawCode;
            default:
                return -1;
        }
    }

    /**
     * LinkedHashMap keeps this insertion order in the report, which is not index order:
     * tooCloseCount reads slot 3 before tooFarCount reads slot 2. Slots 8 to 12 and 20 are not
     * included. A slot missing from the array reads as 0.
     */
    public final Map<String, Integer> toCountMap() {
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("noFaceCount", getCount(0));
        map.put("notCenterCount", getCount(1));
        map.put("tooCloseCount", getCount(3));
        map.put("tooFarCount", getCount(2));
        map.put("wrongPoseCount", getCount(4));
        map.put("blurCount", getCount(6));
        map.put("faceCoverCount", getCount(5));
        map.put("tooDarkCount", getCount(7));
        map.put("randomErrorCount", getCount(13));
        map.put("randomOverCount", getCount(14));
        map.put("tooCloseNewCount", getCount(15));
        map.put("tooFarNewCount", getCount(16));
        map.put("notFrontCount", getCount(17));
        map.put("multipleFacesCount", getCount(18));
        map.put("yawErrorCount", getCount(19));
        return map;
    }

    public void start(int sessionId, boolean enable, RandomPositionParam param, BuryPoint burialPoint) {
        this.sessionId = sessionId;
        this.randomParam = param != null ? param : new RandomPositionParam();
        this.buryPoint = burialPoint;
        // The array gets 21 slots when stats are enabled and 19 otherwise. For example, disabled
        // sessions have no slot 19 or 20, so yawErrorCount reads 0.
        this.counters = new int[enable ? 21 : 19];
        this.errorTracker = new FaceErrorTracker();
        this.interrupted = false;
        this.fallbackUsed = false;
        this.fallbackIndex = -1;
        this.startTime = -1;
        // Re-arms report() so the new session can report once.
        this.reported.set(false);
        this.statsEnabled = enable;
        this.started = true;
    }

    public int[] getCounters() {
        return counters;
    }

    /**
     * Records fallback only when stats are enabled. A later call overwrites the earlier index.
     */
    public void onFallback(int fallbackCode) {
        if (!statsEnabled) {
            return;
        }
        fallbackUsed = true;
        fallbackIndex = mapCode(fallbackCode);
    }

    public void markInterrupted() {
        if (!statsEnabled) {
            return;
        }
        interrupted = true;
    }

    /**
     * Silently ignores out-of-range indexes and a null array.
     */
    public void incrementCounter(int index) {
        if (counters != null && index >= 0 && index < counters.length) {
            counters[index]++;
        }
    }

    /**
     * The start time and error tracking update only when stats are enabled. Counting happens on
     * every started session.
     */
    public void recordFrame(int eventCode) {
        if (!started) {
            return;
        }
        if (statsEnabled) {
            if (startTime < 0) {
                startTime = System.currentTimeMillis();
            }
            errorTracker.update(eventCode);
        }

        if (eventCode >= 0) {
            incrementCounter(eventCode);
        } else if (eventCode == NO_INDEX) {
            if (counters.length > 0) {
                incrementCounter(counters.length - 1);
            }
        }
    }

    public final int getCount(int index) {
        return (counters != null && index >= 0 && index < counters.length) ? counters[index] : 0;
    }

    /**
     * Sets status to 1 once a code-0 frame follows any error frame, and never clears it. For
     * example, update(3) then update(0) gives 1; update(0) alone leaves 0.
     */
    public static final class FaceErrorTracker {
        public boolean hasError;
        public int status;

        public void update(int errorCode) {
            if (errorCode == 0) {
                if (hasError) {
                    status = 1;
                }
            } else if (isErrorCode(errorCode)) {
                hasError = true;
            }
        }

        public int getStatus() {
            return status;
        }

        /**
         * Codes 13, 14 and anything above 19 are not errors, so they neither set nor clear
         * hasError.
         */
        public final boolean isErrorCode(int code) {
            return code == -1
                    || (code >= 1 && code <= 12)
                    || (code >= 15 && code <= 19);
        }
    }
}
