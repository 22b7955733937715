package unnamed;

/**
 * How a keyframe moves to the next one over the 0..1 progress between them: in a straight line
 * (DEFAULT), by holding its own value until the next keyframe (ALT_ONE), or along the cubic curve
 * set by the keyframe's control points (ALT_TWO).
 */
public enum KeyframeEasing {
    DEFAULT {
        @Override
        public float apply(Keyframe a, float progress, Keyframe b) {
            return Keyframe.lerp(a.value, b.value, progress);
        }
    },
    ALT_ONE {
        @Override
        public float apply(Keyframe a, float progress, Keyframe b) {
            return a.value;
        }
    },
    ALT_TWO {
        /**
         * The x controls map the progress to the curve parameter, the y controls shape the
         * value: with controls (0.25, 0.25) and (0.75, 0.75) the curve is a straight line.
         */
        @Override
        public float apply(Keyframe a, float progress, Keyframe b) {
            float t = Keyframe.solveBezier(a.controlX1, a.controlX2, progress);
            return Keyframe.lerp(a.value, b.value, Keyframe.cubicBezier(0.0F, a.controlY1, a.controlY2, 1.0F, t));
        }
    };

    public abstract float apply(Keyframe a, float progress, Keyframe b);
}
