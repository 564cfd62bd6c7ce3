/*
 * Holds the complete constraint description for one view in four value groups (layout, motion,
 * transform, property), plus a tag map and a mode number. The constructor builds each group and
 * fills it with initial values, many of them -1, NaN or Integer.MIN_VALUE, before storing it in
 * its final field. applyTo pushes the layout group onto a ConstraintParams and validates it; the
 * other groups are not read there. clone starts from a fresh instance, so any field it does not
 * copy keeps its constructor value in the copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class LayoutConstraints {
    /**
     * The four group fields are final, so code can change only the values inside each group, not
     * replace the group objects.
     */
    public final TransformValues transform;
    public final MotionValues motion;
    public final LayoutValues layout;
    public final PropertyValues propertySet;
    /**
     * Created empty in the constructor and not copied by clone, so a copy always starts with an
     * empty map.
     */
    public HashMap tags;
    /**
     * Not set by the constructor, so it starts at 0; clone copies it.
     */
    public int mode;

    /**
     * Fields not assigned here, such as layout width, height, constraintTag, referenceIds and
     * referenceIdString, keep the initial values their group classes give them.
     */
    public LayoutConstraints() {
        MotionValues motionValues = new MotionValues();
        motionValues.visibility = 0;
        motionValues.visibilityMode = 0;
        motionValues.alpha = 1.0F;
        // progress starts as NaN, which compares unequal to every value, itself included, so a
        // test for it needs Float.isNaN.
        motionValues.progress = Float.NaN;
        this.motion = motionValues;
        TransformValues transformValues = new TransformValues();
        // animateRelativeTo, pathMotionArc, quantizeMotionSteps and quantizeInterpolatorId start
        // at -1, while the float motion values start at NaN.
        transformValues.animateRelativeTo = -1;
        transformValues.animateCircleAngleTo = 0;
        transformValues.pathMotionArc = -1;
        transformValues.motionStagger = Float.NaN;
        transformValues.pathRotate = Float.NaN;
        transformValues.quantizeMotionPhase = Float.NaN;
        transformValues.quantizeMotionSteps = -1;
        transformValues.quantizeInterpolatorName = null;
        transformValues.quantizeInterpolatorId = -1;
        this.transform = transformValues;
        LayoutValues layoutValues = new LayoutValues();
        // apply starts false; clone copies it, but applyTo never reads it.
        layoutValues.apply = false;
        layoutValues.guideBegin = -1;
        layoutValues.guideEnd = -1;
        // guidePercent starts at -1.0F, and guideBegin and guideEnd start at -1; applyTo copies
        // all three unchanged.
        layoutValues.guidePercent = -1.0F;
        layoutValues.guidelineUseRtl = true;
        // All fifteen anchor targets, leftToLeft through endToEnd, start at -1 and are copied one
        // for one by applyTo and clone.
        layoutValues.leftToLeft = -1;
        layoutValues.leftToRight = -1;
        layoutValues.rightToLeft = -1;
        layoutValues.rightToRight = -1;
        layoutValues.topToTop = -1;
        layoutValues.topToBottom = -1;
        layoutValues.bottomToTop = -1;
        layoutValues.bottomToBottom = -1;
        layoutValues.baselineToBaseline = -1;
        layoutValues.baselineToTop = -1;
        layoutValues.baselineToBottom = -1;
        layoutValues.startToEnd = -1;
        layoutValues.startToStart = -1;
        layoutValues.endToStart = -1;
        layoutValues.endToEnd = -1;
        layoutValues.horizontalBias = 0.5F;
        layoutValues.verticalBias = 0.5F;
        layoutValues.dimensionRatio = null;
        layoutValues.circleConstraint = -1;
        layoutValues.circleRadius = 0;
        layoutValues.circleAngle = 0.0F;
        // editorAbsoluteX, editorAbsoluteY and orientation start at -1, as does circleConstraint
        // above, with circleRadius 0 and circleAngle 0.0F.
        layoutValues.editorAbsoluteX = -1;
        layoutValues.editorAbsoluteY = -1;
        layoutValues.orientation = -1;
        layoutValues.leftMargin = 0;
        layoutValues.rightMargin = 0;
        layoutValues.topMargin = 0;
        layoutValues.bottomMargin = 0;
        layoutValues.endMargin = 0;
        layoutValues.startMargin = 0;
        layoutValues.baselineMargin = 0;
        // The gone margins start at Integer.MIN_VALUE rather than 0, unlike the plain margins
        // above; applyTo passes four of them through as they are.
        layoutValues.goneLeftMargin = Integer.MIN_VALUE;
        layoutValues.goneTopMargin = Integer.MIN_VALUE;
        layoutValues.goneRightMargin = Integer.MIN_VALUE;
        layoutValues.goneBottomMargin = Integer.MIN_VALUE;
        layoutValues.goneEndMargin = Integer.MIN_VALUE;
        layoutValues.goneStartMargin = Integer.MIN_VALUE;
        layoutValues.goneBaselineMargin = Integer.MIN_VALUE;
        // verticalWeight and horizontalWeight start at -1.0F, and both chain styles start at 0.
        layoutValues.verticalWeight = -1.0F;
        layoutValues.horizontalWeight = -1.0F;
        layoutValues.horizontalChainStyle = 0;
        layoutValues.verticalChainStyle = 0;
        layoutValues.widthDefault = 0;
        layoutValues.heightDefault = 0;
        layoutValues.widthMax = 0;
        layoutValues.heightMax = 0;
        layoutValues.widthMin = 0;
        layoutValues.heightMin = 0;
        // The percent sizes start at 1.0F, while the max, min and default sizes start at 0.
        layoutValues.widthPercent = 1.0F;
        layoutValues.heightPercent = 1.0F;
        // barrierDirection, barrierMargin, helperType and barrierAllowsGoneWidgets are copied by
        // clone but not passed on by applyTo.
        layoutValues.barrierDirection = -1;
        layoutValues.barrierMargin = 0;
        layoutValues.helperType = -1;
        layoutValues.constrainedWidth = false;
        layoutValues.constrainedHeight = false;
        layoutValues.barrierAllowsGoneWidgets = true;
        layoutValues.wrapBehavior = 0;
        this.layout = layoutValues;
        PropertyValues propertyValues = new PropertyValues();
        propertyValues.rotation = 0.0F;
        propertyValues.rotationX = 0.0F;
        propertyValues.rotationY = 0.0F;
        propertyValues.scaleX = 1.0F;
        propertyValues.scaleY = 1.0F;
        propertyValues.pivotX = Float.NaN;
        propertyValues.pivotY = Float.NaN;
        // pivotX and pivotY start at NaN and pivotTarget at -1, while scale starts at 1.0F and
        // rotation and translation at 0.
        propertyValues.pivotTarget = -1;
        propertyValues.translationX = 0.0F;
        propertyValues.translationY = 0.0F;
        propertyValues.translationZ = 0.0F;
        // applyElevation starts false with elevation 0.0F; applyTo reads neither.
        propertyValues.applyElevation = false;
        propertyValues.elevation = 0.0F;
        this.propertySet = propertyValues;
        this.tags = new HashMap();
    }

    /**
     * Overwrites the target's anchor, margin, bias, circle, guide, chain, weight and size fields
     * with this object's layout values, then calls validate. Fields that applyTo skips, namely
     * goneLeftMargin, goneRightMargin, goneBaselineMargin, guidelineUseRtl and the barrier and
     * helper fields, keep whatever the target held before.
     */
    public final void applyTo(ConstraintParams constraints) {
        constraints.leftToLeft = this.layout.leftToLeft;
        constraints.leftToRight = this.layout.leftToRight;
        constraints.rightToLeft = this.layout.rightToLeft;
        constraints.rightToRight = this.layout.rightToRight;
        constraints.topToTop = this.layout.topToTop;
        constraints.topToBottom = this.layout.topToBottom;
        constraints.bottomToTop = this.layout.bottomToTop;
        constraints.bottomToBottom = this.layout.bottomToBottom;
        constraints.baselineToBaseline = this.layout.baselineToBaseline;
        constraints.baselineToTop = this.layout.baselineToTop;
        constraints.baselineToBottom = this.layout.baselineToBottom;
        constraints.startToEnd = this.layout.startToEnd;
        constraints.startToStart = this.layout.startToStart;
        constraints.endToStart = this.layout.endToStart;
        constraints.endToEnd = this.layout.endToEnd;
        constraints.leftMargin = this.layout.leftMargin;
        constraints.rightMargin = this.layout.rightMargin;
        constraints.topMargin = this.layout.topMargin;
        constraints.bottomMargin = this.layout.bottomMargin;
        constraints.baselineMargin = this.layout.baselineMargin;
        constraints.goneStartMargin = this.layout.goneStartMargin;
        constraints.goneEndMargin = this.layout.goneEndMargin;
        constraints.goneTopMargin = this.layout.goneTopMargin;
        constraints.goneBottomMargin = this.layout.goneBottomMargin;
        constraints.horizontalBias = this.layout.horizontalBias;
        constraints.verticalBias = this.layout.verticalBias;
        constraints.circleConstraint = this.layout.circleConstraint;
        constraints.circleRadius = this.layout.circleRadius;
        constraints.circleAngle = this.layout.circleAngle;
        constraints.dimensionRatio = this.layout.dimensionRatio;
        constraints.editorAbsoluteX = this.layout.editorAbsoluteX;
        constraints.editorAbsoluteY = this.layout.editorAbsoluteY;
        constraints.verticalWeight = this.layout.verticalWeight;
        constraints.horizontalWeight = this.layout.horizontalWeight;
        constraints.verticalChainStyle = this.layout.verticalChainStyle;
        constraints.horizontalChainStyle = this.layout.horizontalChainStyle;
        constraints.constrainedWidth = this.layout.constrainedWidth;
        constraints.constrainedHeight = this.layout.constrainedHeight;
        // The layout group's widthDefault, widthMax, widthMin and widthPercent land in the
        // target's matchConstraint width fields, and the height values do the same.
        constraints.matchConstraintDefaultWidth = this.layout.widthDefault;
        constraints.matchConstraintDefaultHeight = this.layout.heightDefault;
        constraints.matchConstraintMaxWidth = this.layout.widthMax;
        constraints.matchConstraintMaxHeight = this.layout.heightMax;
        constraints.matchConstraintMinWidth = this.layout.widthMin;
        constraints.matchConstraintMinHeight = this.layout.heightMin;
        constraints.matchConstraintPercentWidth = this.layout.widthPercent;
        constraints.matchConstraintPercentHeight = this.layout.heightPercent;
        constraints.orientation = this.layout.orientation;
        constraints.guidePercent = this.layout.guidePercent;
        constraints.guideBegin = this.layout.guideBegin;
        constraints.guideEnd = this.layout.guideEnd;
        // width and height are not set by the constructor, so an instance whose layout sizes were
        // never assigned passes on the initial values from LayoutValues.
        constraints.width = this.layout.width;
        constraints.height = this.layout.height;
        String barrierDirectionName = this.layout.constraintTag;
        // A null constraintTag leaves the target's own tag unchanged instead of clearing it.
        if (barrierDirectionName != null) {
            constraints.constraintTag = barrierDirectionName;
        }
        constraints.wrapBehaviorInParent = this.layout.wrapBehavior;
        // Start and end margins go through setMarginStart and setMarginEnd rather than plain field
        // writes, after all the other fields.
        constraints.setMarginStart(this.layout.startMargin);
        constraints.setMarginEnd(this.layout.endMargin);
        // validate runs last, so it sees every value copied above, the start and end margins
        // included.
        constraints.validate();
    }

    @Override
    public final Object clone() {
        LayoutConstraints copy = new LayoutConstraints();
        LayoutValues sourceLayout = this.layout;
        copy.layout.apply = sourceLayout.apply;
        copy.layout.width = sourceLayout.width;
        copy.layout.height = sourceLayout.height;
        copy.layout.guideBegin = sourceLayout.guideBegin;
        copy.layout.guideEnd = sourceLayout.guideEnd;
        copy.layout.guidePercent = sourceLayout.guidePercent;
        copy.layout.guidelineUseRtl = sourceLayout.guidelineUseRtl;
        copy.layout.leftToLeft = sourceLayout.leftToLeft;
        copy.layout.leftToRight = sourceLayout.leftToRight;
        copy.layout.rightToLeft = sourceLayout.rightToLeft;
        copy.layout.rightToRight = sourceLayout.rightToRight;
        copy.layout.topToTop = sourceLayout.topToTop;
        copy.layout.topToBottom = sourceLayout.topToBottom;
        copy.layout.bottomToTop = sourceLayout.bottomToTop;
        copy.layout.bottomToBottom = sourceLayout.bottomToBottom;
        copy.layout.baselineToBaseline = sourceLayout.baselineToBaseline;
        copy.layout.baselineToTop = sourceLayout.baselineToTop;
        copy.layout.baselineToBottom = sourceLayout.baselineToBottom;
        copy.layout.startToEnd = sourceLayout.startToEnd;
        copy.layout.startToStart = sourceLayout.startToStart;
        copy.layout.endToStart = sourceLayout.endToStart;
        copy.layout.endToEnd = sourceLayout.endToEnd;
        copy.layout.horizontalBias = sourceLayout.horizontalBias;
        copy.layout.verticalBias = sourceLayout.verticalBias;
        copy.layout.dimensionRatio = sourceLayout.dimensionRatio;
        copy.layout.circleConstraint = sourceLayout.circleConstraint;
        copy.layout.circleRadius = sourceLayout.circleRadius;
        copy.layout.circleAngle = sourceLayout.circleAngle;
        copy.layout.editorAbsoluteX = sourceLayout.editorAbsoluteX;
        copy.layout.editorAbsoluteY = sourceLayout.editorAbsoluteY;
        copy.layout.orientation = sourceLayout.orientation;
        copy.layout.leftMargin = sourceLayout.leftMargin;
        copy.layout.rightMargin = sourceLayout.rightMargin;
        copy.layout.topMargin = sourceLayout.topMargin;
        copy.layout.bottomMargin = sourceLayout.bottomMargin;
        copy.layout.endMargin = sourceLayout.endMargin;
        copy.layout.startMargin = sourceLayout.startMargin;
        copy.layout.baselineMargin = sourceLayout.baselineMargin;
        copy.layout.goneLeftMargin = sourceLayout.goneLeftMargin;
        copy.layout.goneTopMargin = sourceLayout.goneTopMargin;
        copy.layout.goneRightMargin = sourceLayout.goneRightMargin;
        copy.layout.goneBottomMargin = sourceLayout.goneBottomMargin;
        copy.layout.goneEndMargin = sourceLayout.goneEndMargin;
        copy.layout.goneStartMargin = sourceLayout.goneStartMargin;
        copy.layout.goneBaselineMargin = sourceLayout.goneBaselineMargin;
        copy.layout.verticalWeight = sourceLayout.verticalWeight;
        copy.layout.horizontalWeight = sourceLayout.horizontalWeight;
        copy.layout.horizontalChainStyle = sourceLayout.horizontalChainStyle;
        copy.layout.verticalChainStyle = sourceLayout.verticalChainStyle;
        copy.layout.widthDefault = sourceLayout.widthDefault;
        copy.layout.heightDefault = sourceLayout.heightDefault;
        copy.layout.widthMax = sourceLayout.widthMax;
        copy.layout.heightMax = sourceLayout.heightMax;
        copy.layout.widthMin = sourceLayout.widthMin;
        copy.layout.heightMin = sourceLayout.heightMin;
        copy.layout.widthPercent = sourceLayout.widthPercent;
        copy.layout.heightPercent = sourceLayout.heightPercent;
        copy.layout.barrierDirection = sourceLayout.barrierDirection;
        copy.layout.barrierMargin = sourceLayout.barrierMargin;
        copy.layout.helperType = sourceLayout.helperType;
        copy.layout.constraintTag = sourceLayout.constraintTag;
        // The id array is copied with Arrays.copyOf only when there is no referenceIdString; if
        // the source has both, the copy gets a null array and keeps just the string. Example: ids
        // of length 3 with a null string give a separate length-3 array, while the same ids with a
        // non-null string give null.
        if (sourceLayout.referenceIds != null && sourceLayout.referenceIdString == null) {
            copy.layout.referenceIds = Arrays.copyOf(sourceLayout.referenceIds, sourceLayout.referenceIds.length);
        } else {
            copy.layout.referenceIds = null;
        }
        copy.layout.referenceIdString = sourceLayout.referenceIdString;
        copy.layout.constrainedWidth = sourceLayout.constrainedWidth;
        copy.layout.constrainedHeight = sourceLayout.constrainedHeight;
        copy.layout.barrierAllowsGoneWidgets = sourceLayout.barrierAllowsGoneWidgets;
        copy.layout.wrapBehavior = sourceLayout.wrapBehavior;
        // From the transform group only animateRelativeTo, pathMotionArc, pathRotate and
        // motionStagger are copied; animateCircleAngleTo and the four quantize fields keep their
        // constructor values (0, NaN, -1, null and -1) in the copy.
        TransformValues sourceTransform = this.transform;
        copy.transform.animateRelativeTo = sourceTransform.animateRelativeTo;
        copy.transform.pathMotionArc = sourceTransform.pathMotionArc;
        copy.transform.pathRotate = sourceTransform.pathRotate;
        copy.transform.motionStagger = sourceTransform.motionStagger;
        // The motion and property groups are copied in full: all four motion fields and all
        // thirteen property fields.
        MotionValues sourceMotion = this.motion;
        copy.motion.visibility = sourceMotion.visibility;
        copy.motion.alpha = sourceMotion.alpha;
        copy.motion.progress = sourceMotion.progress;
        copy.motion.visibilityMode = sourceMotion.visibilityMode;
        PropertyValues sourcePropery = this.propertySet;
        copy.propertySet.rotation = sourcePropery.rotation;
        copy.propertySet.rotationX = sourcePropery.rotationX;
        copy.propertySet.rotationY = sourcePropery.rotationY;
        copy.propertySet.scaleX = sourcePropery.scaleX;
        copy.propertySet.scaleY = sourcePropery.scaleY;
        copy.propertySet.pivotX = sourcePropery.pivotX;
        copy.propertySet.pivotY = sourcePropery.pivotY;
        copy.propertySet.pivotTarget = sourcePropery.pivotTarget;
        copy.propertySet.translationX = sourcePropery.translationX;
        copy.propertySet.translationY = sourcePropery.translationY;
        copy.propertySet.translationZ = sourcePropery.translationZ;
        copy.propertySet.applyElevation = sourcePropery.applyElevation;
        copy.propertySet.elevation = sourcePropery.elevation;
        copy.mode = this.mode;
        return copy;
    }
}
