/*
 * Mutable description of one camera or safety point along a route: position, type, speed,
 * distance, display icons and risk data, with an optional nested descriptor for grouped entries.
 * Equality and hashing agree on four fields, so sets and maps treat descriptors at the same point
 * with the same type, speed and weight as one entry. Helper methods classify eyeType by numeric
 * range and riskType by code, and refreshHighRisk folds a risk code into the high-risk flag.
 */
package navigation.model;

import androidx.annotation.NonNull;

import com.didi.map.outer.model.LatLng;

public class NavigationCameraDescriptor {
    public static final int DIRECTION_CENTER = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int EYE_TYPE_BUBBLE = 0;
    public static final int EYE_TYPE_ICON = 1;
    /** 安全提示 start */
    public static final int EYE_TYPE_SAFETY_ACCIDENT_AREA = 500;
    public static final int EYE_TYPE_SAFETY_PEOPLE_EASY_COME = 501;
    public static final int EYE_TYPE_SAFETY_NO_LIGHT_CROSSING = 502;//无灯控制路口
    /**
     * Risk code 1 feeds refreshHighRisk, while codes 2 to 4 are the ones isRiskTypeSnap accepts.
     */
    public static final int CAMERA_RISK_TYPE_MULTI_PEOPLE_SNAP = 1;
    public static final int CAMERA_RISK_TYPE_LOCAL_STRICT_SNAP = 2;
    public static final int CAMERA_RISK_TYPE_SOON_SNAP = 3;
    public static final int CAMERA_RISK_TYPE_RECENT_NEW_ADD_SNAP = 4;
    /** 安全提示 end */
    public int index;
    /**
     * 到电子眼的距离
     */
    public int distance = -1;
    public int eyeType;
    public int speed;
    @NonNull
    public LatLng mapPoint;
    public int weight;
    /**
     * 模型的锚点，是否用中心作为锚点
     */
    public boolean anchorCenter;
    /**
     * bubble icon
     */
    public String fileName = "";
    /**
     * true, 表示bubble数据无变化，不需要进行更新
     * false, 需要更新
     */
    public boolean isUpdate = false;
    /**
     * true, 表示高风险的电子眼
     * false, 不是高风险的电子眼
     */
    public boolean isHighRisk = false;
    /**
     * 区间测速电子眼
     */
    public boolean isSpeedSection = false;
    /**
     * 是否是group类型的电子眼
     */
    public boolean isGroup = false;
    /**
     * Paired with isGroup and subNcd; toString prints groupId but neither of those.
     */
    public int groupId;
    /**
     * group 电子眼，子电子眼
     */
    public NavigationCameraDescriptor subNcd;
    /**
     * group 电子眼，图标
     */
    public String subFileName = "";

    /**
     * 电子眼风险类型
     * 1:多人抓拍 2:严查抓拍 3:即将从新抓拍点过 4:近期新增抓拍
     */
    public int riskType = 0;
    /**
     * 风险等级
     */
    public int riskLevel = 0;

    /**
     * 安全提示对应文本
     */
    public String riskTypeName = "";

    /***
     *  0： 普通气泡
     *  1： 三类电子眼图标
     */
    public int bubbleType;

    /***
     * 0:无方向
     *1:左偏
     *2:右偏
     */
    public int direction;
    /**
     * 方向信息0\1\2
     */
    public int curDirection;

    /**
     * 播报描述
     */
    public String describe;

    public NavigationCameraDescriptor(){
    }

    /**
     * Equality and the hash use only eyeType, speed, weight and mapPoint, so descriptors that
     * differ in distance, risk or group fields are still equal.
     */
    @Override
    public boolean equals(Object obj) {
		// Identity is checked first, so an instance equals itself even when its mapPoint is null.
		if (this == obj)
			return true;
        if (!(obj instanceof NavigationCameraDescriptor))
            return false;
        NavigationCameraDescriptor compareObj = (NavigationCameraDescriptor) obj;
        if (compareObj == null)
            return false;

        // Two distinct descriptors with a null mapPoint never compare equal, yet hashCode still
        // works for them because Objects.hash accepts nulls.
        if (mapPoint == null || compareObj.mapPoint == null)
            return false;

        return eyeType == compareObj.eyeType && speed == compareObj.speed && weight == compareObj.weight
                && mapPoint.equals(compareObj.mapPoint);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, so equal descriptors always share a hash.
        return java.util.Objects.hash(eyeType, speed, weight, mapPoint);
    }

    public boolean isSafetyNoLightCrossing() {
        return EYE_TYPE_SAFETY_NO_LIGHT_CROSSING == eyeType;
    }

    public boolean isSafetyEye() {
        // Inclusive range: eyeType 500, 501 and 502 pass, while 499 and 503 fail.
        return EYE_TYPE_SAFETY_ACCIDENT_AREA <= eyeType && eyeType <= EYE_TYPE_SAFETY_NO_LIGHT_CROSSING;
    }
    /**
     * 特殊电子眼（eyeType 19~23）
     */
    public boolean isSpecialEyeType() {
        return eyeType >= 19 && eyeType <= 23;
    }

    /**
     * Only ever raises the flag: a true value stays true, riskType 1 turns false into true, and
     * riskType 2 leaves false unchanged; returns the updated flag.
     */
    public boolean refreshHighRisk() {
        isHighRisk = isHighRisk || (riskType == CAMERA_RISK_TYPE_MULTI_PEOPLE_SNAP);
        return isHighRisk;
    }

    /**
     * Accepts risk types 2, 3 and 4 but not 1, which is handled through refreshHighRisk.
     */
    public boolean isRiskTypeSnap() {
        return riskType == CAMERA_RISK_TYPE_LOCAL_STRICT_SNAP
                || riskType == CAMERA_RISK_TYPE_SOON_SNAP
                || riskType == CAMERA_RISK_TYPE_RECENT_NEW_ADD_SNAP;
    }

    /**
     * Omits the risk fields, the update, high-risk, speed-section and group flags, subNcd and
     * subFileName, so two descriptors can print alike yet differ in those.
     */
    @Override
    public String toString() {
        return "NavigationCameraDescriptor{" +
                "index=" + index +
                ", distance=" + distance +
                ", eyeType=" + eyeType +
                ", speed=" + speed +
                ", mapPoint=" + mapPoint +
                ", weight=" + weight +
                ", anchorCenter=" + anchorCenter +
                ", fileName='" + fileName + '\'' +
                ", groupId=" + groupId +
                ", bubbleType=" + bubbleType +
                ", direction=" + direction +
                ", curDirection=" + curDirection +
                ", describe='" + describe + '\'' +
                '}';
    }
}
