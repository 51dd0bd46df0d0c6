/*
 * Holds one face's 83 named landmark points, filled by Gson from snake_case JSON keys, where each
 * point is an integer x/y pair. Three readers build views over the same fields without changing
 * them. getKeyPoints returns a fixed 31-point subset, getAllPoint returns all 83 in key-sorted
 * order, and getPath feeds chosen points through the inner PathBuilder to draw an
 * android.graphics.Path of line segments. A key missing from the JSON leaves its field null. The
 * two list methods then carry a null entry, while getPath throws NullPointerException if a point
 * it draws is null.
 */
package com.fc.facemaster.api.bean;

import android.graphics.Path;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and mutable. Both this class and LankmarkPoint implement Serializable, so the
 * whole set can go through Java serialization.
 */
public class LankmarkDTO implements Serializable {

    @SerializedName(value = "left_eyebrow_left_corner")
    public LankmarkPoint mLeftEyebrowLeftCorner;

    /**
     * Eight right-eyebrow points: two corners plus upper and lower middle and quarter points. The
     * left_eyebrow_left_corner field above belongs to the left-eyebrow group that continues
     * further down.
     */
    @SerializedName(value = "right_eyebrow_left_corner")
    public LankmarkPoint mRightEyebrowLeftCorner;

    @SerializedName(value = "right_eyebrow_upper_middle")
    public LankmarkPoint mRightEyebrowUpperMiddle;

    @SerializedName(value = "right_eyebrow_upper_right_quarter")
    public LankmarkPoint mRightEyebrowUpperRightQuarter;

    @SerializedName(value = "right_eyebrow_upper_left_quarter")
    public LankmarkPoint mRightEyebrowUpperLeftQuarter;

    @SerializedName(value = "right_eyebrow_right_corner")
    public LankmarkPoint mRightEyebrowRightCorner;

    @SerializedName(value = "right_eyebrow_lower_right_quarter")
    public LankmarkPoint mRightEyebrowLowerRightQuarter;

    @SerializedName(value = "right_eyebrow_lower_middle")
    public LankmarkPoint mRightEyebrowLowerMiddle;

    @SerializedName(value = "right_eyebrow_lower_left_quarter")
    public LankmarkPoint mRightEyebrowLowerLeftQuarter;

    /**
     * Eighteen mouth points: the top and bottom of each lip, three contour points on each side of
     * each lip, and the two mouth corners.
     */
    @SerializedName(value = "mouth_upper_lip_top")
    public LankmarkPoint mMouthUpperLipTop;

    @SerializedName(value = "mouth_upper_lip_right_contour3")
    public LankmarkPoint mMouthUpperLipRightContour3;

    @SerializedName(value = "mouth_upper_lip_right_contour2")
    public LankmarkPoint mMouthUpperLipRightContour2;

    @SerializedName(value = "mouth_upper_lip_right_contour1")
    public LankmarkPoint mMouthUpperLipRightContour1;

    @SerializedName(value = "mouth_upper_lip_left_contour3")
    public LankmarkPoint mMouthUpperLipLeftContour3;

    @SerializedName(value = "mouth_upper_lip_left_contour2")
    public LankmarkPoint mMouthUpperLipLeftContour2;

    @SerializedName(value = "mouth_upper_lip_left_contour1")
    public LankmarkPoint mMouthUpperLipLeftContour1;

    @SerializedName(value = "mouth_upper_lip_bottom")
    public LankmarkPoint mMouthUpperLipBottom;

    @SerializedName(value = "mouth_right_corner")
    public LankmarkPoint mMouthRightCorner;

    @SerializedName(value = "mouth_lower_lip_top")
    public LankmarkPoint mMouthLowerLipTop;

    @SerializedName(value = "mouth_lower_lip_right_contour3")
    public LankmarkPoint mMouthLowerLipRightContour3;

    @SerializedName(value = "mouth_lower_lip_right_contour2")
    public LankmarkPoint mMouthLowerLipRightContour2;

    @SerializedName(value = "mouth_lower_lip_right_contour1")
    public LankmarkPoint mMouthLowerLipRightContour1;

    @SerializedName(value = "mouth_lower_lip_left_contour3")
    public LankmarkPoint mMouthLowerLipLeftContour3;

    @SerializedName(value = "mouth_lower_lip_left_contour2")
    public LankmarkPoint mMouthLowerLipLeftContour2;

    @SerializedName(value = "mouth_lower_lip_left_contour1")
    public LankmarkPoint mMouthLowerLipLeftContour1;

    @SerializedName(value = "mouth_lower_lip_bottom")
    public LankmarkPoint mMouthLowerLipBottom;

    @SerializedName(value = "mouth_left_corner")
    public LankmarkPoint mMouthLeftCorner;

    /**
     * The remaining seven left-eyebrow points; together with the corner declared first, they use
     * the same names as the right-eyebrow group.
     */
    @SerializedName(value = "left_eyebrow_upper_right_quarter")
    public LankmarkPoint mLeftEyebrowUpperRightQuarter;

    @SerializedName(value = "left_eyebrow_upper_middle")
    public LankmarkPoint mLeftEyebrowUpperMiddle;

    @SerializedName(value = "left_eyebrow_upper_left_quarter")
    public LankmarkPoint mLeftEyebrowUpperLeftQuarter;

    @SerializedName(value = "left_eyebrow_right_corner")
    public LankmarkPoint mLeftEyebrowRightCorner;

    @SerializedName(value = "left_eyebrow_lower_right_quarter")
    public LankmarkPoint mLeftEyebrowLowerRightQuarter;

    @SerializedName(value = "left_eyebrow_lower_middle")
    public LankmarkPoint mLeftEyebrowLowerMiddle;

    @SerializedName(value = "left_eyebrow_lower_left_quarter")
    public LankmarkPoint mLeftEyebrowLowerLeftQuarter;

    /**
     * Ten left-eye points, with pupil and center besides the outline points; the right eye below
     * uses the same ten names.
     */
    @SerializedName(value = "left_eye_upper_right_quarter")
    public LankmarkPoint mLeftEyeUpperRightQuarter;

    @SerializedName(value = "left_eye_upper_left_quarter")
    public LankmarkPoint mLeftEyeUpperLeftQuarter;

    @SerializedName(value = "left_eye_top")
    public LankmarkPoint mLeftEyeTop;

    @SerializedName(value = "left_eye_right_corner")
    public LankmarkPoint mLeftEyeRightCorner;

    @SerializedName(value = "left_eye_pupil")
    public LankmarkPoint mLeftEyePupil;

    @SerializedName(value = "left_eye_lower_right_quarter")
    public LankmarkPoint mLeftEyeLowerRightQuarter;

    @SerializedName(value = "left_eye_lower_left_quarter")
    public LankmarkPoint mLeftEyeLowerLeftQuarter;

    @SerializedName(value = "left_eye_left_corner")
    public LankmarkPoint mLeftEyeLeftCorner;

    @SerializedName(value = "left_eye_center")
    public LankmarkPoint mLeftEyeCenter;

    @SerializedName(value = "left_eye_bottom")
    public LankmarkPoint mLeftEyeBottom;

    /**
     * Face outline of nine points per side plus the chin, nineteen in all. getAllPoint lists them
     * first, while getKeyPoints and getPath use none of them.
     */
    @SerializedName(value = "contour_right9")
    public LankmarkPoint mContourRight9;

    @SerializedName(value = "contour_right8")
    public LankmarkPoint mContourRight8;

    @SerializedName(value = "contour_right7")
    public LankmarkPoint mContourRight7;

    @SerializedName(value = "contour_right6")
    public LankmarkPoint mContourRight6;

    @SerializedName(value = "contour_right5")
    public LankmarkPoint mContourRight5;

    @SerializedName(value = "contour_right4")
    public LankmarkPoint mContourRight4;

    @SerializedName(value = "contour_right3")
    public LankmarkPoint mContourRight3;

    @SerializedName(value = "contour_right2")
    public LankmarkPoint mContourRight2;

    @SerializedName(value = "contour_right1")
    public LankmarkPoint mContourRight1;

    @SerializedName(value = "contour_left9")
    public LankmarkPoint mContourLeft9;

    @SerializedName(value = "contour_left8")
    public LankmarkPoint mContourLeft8;

    @SerializedName(value = "contour_left7")
    public LankmarkPoint mContourLeft7;

    @SerializedName(value = "contour_left6")
    public LankmarkPoint mContourLeft6;

    @SerializedName(value = "contour_left5")
    public LankmarkPoint mContourLeft5;

    @SerializedName(value = "contour_left4")
    public LankmarkPoint mContourLeft4;

    @SerializedName(value = "contour_left3")
    public LankmarkPoint mContourLeft3;

    @SerializedName(value = "contour_left2")
    public LankmarkPoint mContourLeft2;

    @SerializedName(value = "contour_left1")
    public LankmarkPoint mContourLeft1;

    @SerializedName(value = "contour_chin")
    public LankmarkPoint mContourChin;

    /**
     * Ten nose points. nose_left and nose_right each start several fans of segments in getPath,
     * and nose_tip and the third contour points appear only in getAllPoint.
     */
    @SerializedName(value = "nose_tip")
    public LankmarkPoint mNoseTip;

    @SerializedName(value = "nose_right")
    public LankmarkPoint mNoseRight;

    @SerializedName(value = "nose_left")
    public LankmarkPoint mNoseLeft;

    @SerializedName(value = "nose_contour_right3")
    public LankmarkPoint mNoseContourRight3;

    @SerializedName(value = "nose_contour_right2")
    public LankmarkPoint mNoseContourRight2;

    @SerializedName(value = "nose_contour_right1")
    public LankmarkPoint mNoseContourRight1;

    @SerializedName(value = "nose_contour_lower_middle")
    public LankmarkPoint mNoseContourLowerMiddle;

    @SerializedName(value = "nose_contour_left3")
    public LankmarkPoint mNoseContourLeft3;

    @SerializedName(value = "nose_contour_left2")
    public LankmarkPoint mNoseContourLeft2;

    @SerializedName(value = "nose_contour_left1")
    public LankmarkPoint mNoseContourLeft1;

    /**
     * Ten right-eye points, named like the left-eye group.
     */
    @SerializedName(value = "right_eye_upper_right_quarter")
    public LankmarkPoint mRightEyeUpperRightQuarter;

    @SerializedName(value = "right_eye_upper_left_quarter")
    public LankmarkPoint mRightEyeUpperLeftQuarter;

    @SerializedName(value = "right_eye_top")
    public LankmarkPoint mRightEyeTop;

    @SerializedName(value = "right_eye_right_corner")
    public LankmarkPoint mRightEyeRightCorner;

    @SerializedName(value = "right_eye_pupil")
    public LankmarkPoint mRightEyePupil;

    @SerializedName(value = "right_eye_lower_right_quarter")
    public LankmarkPoint mRightEyeLowerRightQuarter;

    @SerializedName(value = "right_eye_lower_left_quarter")
    public LankmarkPoint mRightEyeLowerLeftQuarter;

    @SerializedName(value = "right_eye_left_corner")
    public LankmarkPoint mRightEyeLeftCorner;

    @SerializedName(value = "right_eye_center")
    public LankmarkPoint mRightEyeCenter;

    @SerializedName(value = "right_eye_bottom")
    public LankmarkPoint mRightEyeBottom;


    /**
     * Coordinates are ints, so a fractional JSON value makes Gson fail to parse rather than round
     * it.
     */
    public class LankmarkPoint implements Serializable {

        @SerializedName(value = "x")
        public int x;
        @SerializedName(value = "y")
        public int y;
    }


    /**
     * Returns a new list of 31 points in a fixed order: mouth at indices 0-7, nose 8-14, eyes
     * 15-20, eyebrow corners 21-24, eyebrow upper quarters 25-28 and upper middles 29-30. A caller
     * reading by index depends on this order, and inserting a point shifts every later index. The
     * entries are the field objects themselves, not copies, and a missing landmark appears as
     * null.
     */
    public List<LankmarkPoint> getKeyPoints() {
        List<LankmarkPoint> result = new ArrayList<LankmarkPoint>();

        result.add(mMouthLowerLipBottom);   //嘴巴下嘴唇底部
        result.add(mMouthLowerLipLeftContour2); //嘴巴下嘴唇左2轮廓
        result.add(mMouthLowerLipRightContour2);    //嘴巴下嘴唇右2轮廓
        result.add(mMouthLeftCorner);       //嘴巴左角
        result.add(mMouthRightCorner);      //嘴巴右角
        result.add(mMouthUpperLipLeftContour2); //嘴巴上嘴唇左2轮廓
        result.add(mMouthUpperLipRightContour2);    //嘴巴上嘴唇右2轮廓
        result.add(mMouthUpperLipTop);      //嘴巴上嘴唇顶部

        result.add(mNoseContourLowerMiddle);    //鼻子中下轮廓点
        result.add(mNoseLeft);      //鼻子左点
        result.add(mNoseRight);     //鼻子右点
        result.add(mNoseContourLeft2);  //鼻子左2轮廓
        result.add(mNoseContourRight2); //鼻子右2轮廓
        result.add(mNoseContourLeft1);  //鼻子左1轮廓
        result.add(mNoseContourRight1); //鼻子右1轮廓


        // Indices 15-20 hold the bottom, a corner and the top of each eye, each time left before
        // right; the left eye gives its left corner and the right eye its right corner.
        result.add(mLeftEyeBottom); //左眼底部
        result.add(mRightEyeBottom);    //右眼底部
        result.add(mLeftEyeLeftCorner); //左眼左角
        result.add(mRightEyeRightCorner);   //右眼右角
        result.add(mLeftEyeTop);    //左眼顶部
        result.add(mRightEyeTop);   //右眼顶部

        // Indices 21-24: the left eyebrow's right corner and the right eyebrow's left corner come
        // first, then the two remaining corners.
        result.add(mLeftEyebrowRightCorner);    //左眉毛右角
        result.add(mRightEyebrowLeftCorner);    //右眉毛左角
        result.add(mLeftEyebrowLeftCorner); //左眉毛左角
        result.add(mRightEyebrowRightCorner);   //右眉毛右角

        result.add(mLeftEyebrowUpperLeftQuarter);   //左眉毛上左四分
        result.add(mRightEyebrowUpperRightQuarter); //右眉毛上右四分
        result.add(mLeftEyebrowUpperRightQuarter);  //左眉毛上右四分
        result.add(mRightEyebrowUpperLeftQuarter);  //右眉毛上左四分

        // Last entries at indices 29 and 30. Every add above is unconditional, so the size is
        // always 31 whatever the JSON held.
        result.add(mLeftEyebrowUpperMiddle);    //左眉毛上方中间
        result.add(mRightEyebrowUpperMiddle);   //右眉毛上方中间
        return result;
    }

    /**
     * Builds a new Path on each call from separate polylines. Each chain opens with moveTo, which
     * starts a new contour, so no segment joins one chain's end to the next chain or to the
     * origin. No contour is closed: stroking draws only the listed segments, while filling would
     * implicitly close each contour. Coordinates are used in whatever units the JSON supplied.
     */
    public Path getPath() {
        // All chains append to this one builder's Path. The first chain runs from nose_left to the
        // mouth's right corner, the lower-lip bottom and the mouth's left corner, ending at
        // nose_right as a single four-segment polyline.
        PathBuilder builder = new PathBuilder();

        //嘴巴
        builder.moveTo(mNoseLeft).lineTo(mMouthRightCorner)
                .lineTo(mMouthLowerLipBottom).lineTo(mMouthLeftCorner)
                .lineTo(mNoseRight);

        //嘴角与眼睛，鼻翼
        builder.moveTo(mMouthLeftCorner).lineTo(mLeftEyeLeftCorner).moveTo(mMouthLeftCorner).lineTo(mNoseContourLeft1);
        // Two moveTo calls back to the mouth's right corner fan two separate segments from it, one
        // to the right eye's right corner and one to nose_contour_right1, as the line before does
        // for the left side.
        builder.moveTo(mMouthRightCorner).lineTo(mRightEyeRightCorner).moveTo(mMouthRightCorner).lineTo(mNoseContourRight1);

        //鼻子与眉毛、眼睛
        builder.moveTo(mNoseLeft).lineTo(mNoseContourLeft1).moveTo(mNoseLeft).lineTo(mRightEyebrowLeftCorner).moveTo(mNoseLeft).lineTo(mLeftEyeLeftCorner);  //鼻子
        // Fans three segments out of nose_right: to nose_contour_right1, to the left eyebrow's
        // right corner and to the right eye's right corner. The line above does the same from
        // nose_left.
        builder.moveTo(mNoseRight).lineTo(mNoseContourRight1).moveTo(mNoseRight).lineTo(mLeftEyebrowRightCorner).moveTo(mNoseRight).lineTo(mRightEyeRightCorner);  //鼻子

        //左马赛克脸
        builder.moveTo(mLeftEyebrowRightCorner).lineTo(mLeftEyeTop).lineTo(mNoseContourLeft1).lineTo(mLeftEyebrowRightCorner)
                .lineTo(mLeftEyebrowUpperLeftQuarter).lineTo(mLeftEyebrowLeftCorner)
                .lineTo(mLeftEyeLeftCorner).lineTo(mLeftEyeTop).lineTo(mLeftEyebrowUpperLeftQuarter);

        //右马赛克脸
        builder.moveTo(mRightEyebrowLeftCorner).lineTo(mRightEyeTop).lineTo(mNoseContourRight1).lineTo(mRightEyebrowLeftCorner)
                .lineTo(mRightEyebrowUpperRightQuarter).lineTo(mRightEyebrowRightCorner)
                .lineTo(mRightEyeRightCorner).lineTo(mRightEyeTop).lineTo(mRightEyebrowUpperRightQuarter);

        // Each face chain above first traces a triangle, for example the left eyebrow's right
        // corner to the left eye top to nose_contour_left1 and back. Without lifting, it then runs
        // through an eyebrow quarter point, the eyebrow's outer corner, the eye corner and the eye
        // top, and returns to the quarter point. build hands back the builder's own Path.
        return builder.build();
    }

    /**
     * Returns a new list of all 83 landmark fields sorted by JSON key: chin at 0, contour_left1-9
     * at 1-9, contour_right1-9 at 10-18, left eye 19-28, left eyebrow 29-36, mouth 37-54, nose
     * 55-64, right eye 65-74 and right eyebrow 75-82. A new field appears here only if added to
     * this list, and keeping key order shifts later indices. Null fields are added as null.
     */
    public List<LankmarkPoint> getAllPoint() {
        List<LankmarkPoint> allPoints = new ArrayList<LankmarkPoint>();
        // Index 0, because contour_chin sorts ahead of contour_left and contour_right.
        allPoints.add(mContourChin);                // contour_chin

        allPoints.add(mContourLeft1);                // contour_left1

        allPoints.add(mContourLeft2);                // contour_left2

        allPoints.add(mContourLeft3);                // contour_left3

        allPoints.add(mContourLeft4);                // contour_left4

        allPoints.add(mContourLeft5);                // contour_left5

        allPoints.add(mContourLeft6);                // contour_left6

        allPoints.add(mContourLeft7);                // contour_left7

        allPoints.add(mContourLeft8);                // contour_left8

        allPoints.add(mContourLeft9);                // contour_left9

        allPoints.add(mContourRight1);                // contour_right1

        allPoints.add(mContourRight2);                // contour_right2

        allPoints.add(mContourRight3);                // contour_right3

        allPoints.add(mContourRight4);                // contour_right4

        allPoints.add(mContourRight5);                // contour_right5

        allPoints.add(mContourRight6);                // contour_right6

        allPoints.add(mContourRight7);                // contour_right7

        allPoints.add(mContourRight8);                // contour_right8

        allPoints.add(mContourRight9);                // contour_right9

        // Index 19 starts the ten left-eye points. left_eye_ keys sort before left_eyebrow_
        // because the underscore's character code is below that of b.
        allPoints.add(mLeftEyeBottom);                // left_eye_bottom

        allPoints.add(mLeftEyeCenter);                // left_eye_center

        allPoints.add(mLeftEyeLeftCorner);                // left_eye_left_corner

        allPoints.add(mLeftEyeLowerLeftQuarter);                // left_eye_lower_left_quarter

        allPoints.add(mLeftEyeLowerRightQuarter);                // left_eye_lower_right_quarter

        allPoints.add(mLeftEyePupil);                // left_eye_pupil

        allPoints.add(mLeftEyeRightCorner);                // left_eye_right_corner

        allPoints.add(mLeftEyeTop);                // left_eye_top

        allPoints.add(mLeftEyeUpperLeftQuarter);                // left_eye_upper_left_quarter

        allPoints.add(mLeftEyeUpperRightQuarter);                // left_eye_upper_right_quarter

        allPoints.add(mLeftEyebrowLeftCorner);                // left_eyebrow_left_corner

        allPoints.add(mLeftEyebrowLowerLeftQuarter);                // left_eyebrow_lower_left_quarter

        allPoints.add(mLeftEyebrowLowerMiddle);                // left_eyebrow_lower_middle

        allPoints.add(mLeftEyebrowLowerRightQuarter);                // left_eyebrow_lower_right_quarter

        allPoints.add(mLeftEyebrowRightCorner);                // left_eyebrow_right_corner

        allPoints.add(mLeftEyebrowUpperLeftQuarter);                // left_eyebrow_upper_left_quarter

        allPoints.add(mLeftEyebrowUpperMiddle);                // left_eyebrow_upper_middle

        allPoints.add(mLeftEyebrowUpperRightQuarter);                // left_eyebrow_upper_right_quarter

        // Index 37 starts the eighteen mouth points.
        allPoints.add(mMouthLeftCorner);                // mouth_left_corner

        allPoints.add(mMouthLowerLipBottom);                // mouth_lower_lip_bottom

        allPoints.add(mMouthLowerLipLeftContour1);                // mouth_lower_lip_left_contour1

        allPoints.add(mMouthLowerLipLeftContour2);                // mouth_lower_lip_left_contour2

        allPoints.add(mMouthLowerLipLeftContour3);                // mouth_lower_lip_left_contour3

        allPoints.add(mMouthLowerLipRightContour1);                // mouth_lower_lip_right_contour1

        allPoints.add(mMouthLowerLipRightContour2);                // mouth_lower_lip_right_contour2

        allPoints.add(mMouthLowerLipRightContour3);                // mouth_lower_lip_right_contour3

        allPoints.add(mMouthLowerLipTop);                // mouth_lower_lip_top

        allPoints.add(mMouthRightCorner);                // mouth_right_corner

        allPoints.add(mMouthUpperLipBottom);                // mouth_upper_lip_bottom

        allPoints.add(mMouthUpperLipLeftContour1);                // mouth_upper_lip_left_contour1

        allPoints.add(mMouthUpperLipLeftContour2);                // mouth_upper_lip_left_contour2

        allPoints.add(mMouthUpperLipLeftContour3);                // mouth_upper_lip_left_contour3

        allPoints.add(mMouthUpperLipRightContour1);                // mouth_upper_lip_right_contour1

        allPoints.add(mMouthUpperLipRightContour2);                // mouth_upper_lip_right_contour2

        allPoints.add(mMouthUpperLipRightContour3);                // mouth_upper_lip_right_contour3

        allPoints.add(mMouthUpperLipTop);                // mouth_upper_lip_top

        // Index 55 starts the ten nose points; the nose_contour_ keys sort before nose_left,
        // nose_right and nose_tip.
        allPoints.add(mNoseContourLeft1);                // nose_contour_left1

        allPoints.add(mNoseContourLeft2);                // nose_contour_left2

        allPoints.add(mNoseContourLeft3);                // nose_contour_left3

        allPoints.add(mNoseContourLowerMiddle);                // nose_contour_lower_middle

        allPoints.add(mNoseContourRight1);                // nose_contour_right1

        allPoints.add(mNoseContourRight2);                // nose_contour_right2

        allPoints.add(mNoseContourRight3);                // nose_contour_right3

        allPoints.add(mNoseLeft);                // nose_left

        allPoints.add(mNoseRight);                // nose_right

        allPoints.add(mNoseTip);                // nose_tip

        // Index 65 starts the right eye; the right eyebrow follows from 75 to the last index, 82.
        allPoints.add(mRightEyeBottom);                // right_eye_bottom

        allPoints.add(mRightEyeCenter);                // right_eye_center

        allPoints.add(mRightEyeLeftCorner);                // right_eye_left_corner

        allPoints.add(mRightEyeLowerLeftQuarter);                // right_eye_lower_left_quarter

        allPoints.add(mRightEyeLowerRightQuarter);                // right_eye_lower_right_quarter

        allPoints.add(mRightEyePupil);                // right_eye_pupil

        allPoints.add(mRightEyeRightCorner);                // right_eye_right_corner

        allPoints.add(mRightEyeTop);                // right_eye_top

        allPoints.add(mRightEyeUpperLeftQuarter);                // right_eye_upper_left_quarter

        allPoints.add(mRightEyeUpperRightQuarter);                // right_eye_upper_right_quarter

        allPoints.add(mRightEyebrowLeftCorner);                // right_eyebrow_left_corner

        allPoints.add(mRightEyebrowLowerLeftQuarter);                // right_eyebrow_lower_left_quarter

        allPoints.add(mRightEyebrowLowerMiddle);                // right_eyebrow_lower_middle

        allPoints.add(mRightEyebrowLowerRightQuarter);                // right_eyebrow_lower_right_quarter

        allPoints.add(mRightEyebrowRightCorner);                // right_eyebrow_right_corner

        allPoints.add(mRightEyebrowUpperLeftQuarter);                // right_eyebrow_upper_left_quarter

        allPoints.add(mRightEyebrowUpperMiddle);                // right_eyebrow_upper_middle

        allPoints.add(mRightEyebrowUpperRightQuarter);                // right_eyebrow_upper_right_quarter

        return allPoints;
    }

    /**
     * Fluent wrapper around one Path. moveTo and lineTo mutate that Path and return this so calls
     * chain. build returns the same Path instance, so calls made after build still change a Path
     * already handed out. As a non-static inner class, it is created from a LankmarkDTO instance,
     * as getPath does.
     */
    class PathBuilder {

        Path path;

        PathBuilder() {
            path = new Path();
        }

        /**
         * Starts a new contour at the point; the int coordinates widen to Path.moveTo's float
         * parameters.
         */
        PathBuilder moveTo(LankmarkPoint point) {
            addMoveTo(path, point);
            return this;
        }

        /**
         * Adds a straight segment from the current contour end. On a Path with no prior moveTo,
         * Android would start it from (0, 0), which getPath avoids by opening every chain with
         * moveTo.
         */
        PathBuilder lineTo(LankmarkPoint point) {
            addLineTo(path, point);
            return this;
        }

        /**
         * Its only caller passes the builder's own path field. It dereferences point, so a null
         * landmark throws NullPointerException here.
         */
        private void addMoveTo(Path path, LankmarkPoint point) {
            path.moveTo(point.x, point.y);
        }

        /**
         * Same null behaviour as addMoveTo.
         */
        private void addLineTo(Path path, LankmarkPoint point) {
            path.lineTo(point.x, point.y);
        }

        Path build() {
            return path;
        }

    }

}
