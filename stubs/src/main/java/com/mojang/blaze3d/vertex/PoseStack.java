// Stand-in for Minecraft/Forge/Mojang (com.mojang.blaze3d.vertex.PoseStack), written from the mod's calls; not the maker's code.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A stack of transforms. Each Pose keeps its own 4x4 matrix (row-major float[16], see {@link Pose#values()});
 * translate/scale/mulPose multiply it on the right, push copies the top, pop drops it.
 */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(identity()));
    }

    /** pushPose */
    public void m_85836_() {
        poses.addLast(new Pose(poses.getLast().m.clone()));
    }

    /** popPose */
    public void m_85849_() {
        if (poses.size() <= 1) {
            throw new IllegalStateException("popPose without a matching pushPose");
        }
        poses.removeLast();
    }

    /** last */
    public Pose m_85850_() {
        return poses.getLast();
    }

    /** How many poses are on the stack (1 when balanced). */
    public int depth() {
        return poses.size();
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        float[] t = identity();
        t[3] = (float) x;
        t[7] = (float) y;
        t[11] = (float) z;
        poses.getLast().multiply(t);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        float[] s = identity();
        s[0] = x;
        s[5] = y;
        s[10] = z;
        poses.getLast().multiply(s);
    }

    /** mulPose: multiplies by the rotation of a unit quaternion (i, j, k, r). */
    public void m_85845_(Quaternion q) {
        float x = q.i(), y = q.j(), z = q.k(), w = q.r();
        float[] r = identity();
        r[0] = 1 - 2 * (y * y + z * z);
        r[1] = 2 * (x * y - z * w);
        r[2] = 2 * (x * z + y * w);
        r[4] = 2 * (x * y + z * w);
        r[5] = 1 - 2 * (x * x + z * z);
        r[6] = 2 * (y * z - x * w);
        r[8] = 2 * (x * z - y * w);
        r[9] = 2 * (y * z + x * w);
        r[10] = 1 - 2 * (x * x + y * y);
        poses.getLast().multiply(r);
    }

    private static float[] identity() {
        float[] m = new float[16];
        m[0] = m[5] = m[10] = m[15] = 1f;
        return m;
    }

    public static final class Pose {
        private final float[] m;
        private final Matrix4f pose = new Matrix4f();

        Pose(float[] m) {
            this.m = m;
        }

        /** pose: the Matrix4f handed to drawing calls (drawing does nothing here). */
        public Matrix4f m_85861_() {
            return pose();
        }

        public Matrix4f pose() {
            return pose;
        }

        /** A copy of this pose's matrix, row-major. */
        public float[] values() {
            return m.clone();
        }

        void multiply(float[] b) {
            float[] a = m.clone();
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 4; col++) {
                    float sum = 0f;
                    for (int k = 0; k < 4; k++) {
                        sum += a[row * 4 + k] * b[k * 4 + col];
                    }
                    m[row * 4 + col] = sum;
                }
            }
        }
    }
}
