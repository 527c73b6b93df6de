/*
 * Converts a screen position into a world position by reversing the camera matrices, and builds a
 * pose that holds only a position. screenToWorld maps pixels to normalized device coordinates,
 * multiplies them by the inverse of the combined matrix and divides by the homogeneous w.
 * screenPose calls it at the near and far depth and places the pose halfway between the two
 * results. Both methods keep no state and allocate their own arrays.
 */
package app.display;

import android.opengl.Matrix;

import com.google.ar.sceneform.math.MathHelper;
import com.google.ar.sceneform.math.Vector3;
import com.huawei.hiar.ARPose;

/** 屏幕坐标与世界坐标之间的转换。 */
public class PoseMath {

    /**
     * 屏幕位置转成世界位置。
     *
     * @param x x轴位置
     * @param y y轴位置
     * @param z z轴位置 zNear = 0, zFar = 1;
     * @param point 点的存储空间
     * @param modelMatrixFloat 模型矩阵
     * @param projectionMatrixFloat 投影矩阵
     * @param view_width 屏幕宽度
     * @param view_height 屏幕高度
     * @return 齐次坐标w接近0时返回false，point置为原点
     */
    public static boolean screenToWorld(
            float x,
            float y,
            float z,
            Vector3 point,
            float[] modelMatrixFloat,
            float[] projectionMatrixFloat,
            int view_width,
            int view_height) {
        float[] pvMatrixFloatArray = new float[16];
        float[] inversePvMatrixFloatArray = new float[16];
        // Android matrices are column-major, and the product is taken with the model matrix on the
        // left, so one inverse undoes both matrices.
        Matrix.multiplyMM(pvMatrixFloatArray, 0, modelMatrixFloat, 0, projectionMatrixFloat, 0);//两个矩阵相乘
        Matrix.invertM(inversePvMatrixFloatArray, 0, pvMatrixFloatArray, 0);//求逆矩阵

        // Pixels become normalized device coordinates in [-1, 1]. With a 1080-pixel width, x = 540
        // gives 0. y is flipped so y = 0 (top) gives 1, and z = 0 gives -1 (near) while z = 1
        // gives 1 (far).
        float[] rayWorldCoord = new float[] {
                x / view_width * 2.0f - 1.0f,
                (view_height - y) / view_height * 2.0f - 1.0f, z * 2.0f - 1.0f, 1.0f};

        // Column-major multiply: row r of the result reads elements r, r+4, r+8 and r+12 of the
        // inverse.
        point.set(
                rayWorldCoord[0] * inversePvMatrixFloatArray[0]
                        + rayWorldCoord[1] * inversePvMatrixFloatArray[4]
                        + rayWorldCoord[2] * inversePvMatrixFloatArray[8]
                        + rayWorldCoord[3] * inversePvMatrixFloatArray[12],
                rayWorldCoord[0] * inversePvMatrixFloatArray[1]
                        + rayWorldCoord[1] * inversePvMatrixFloatArray[5]
                        + rayWorldCoord[2] * inversePvMatrixFloatArray[9]
                        + rayWorldCoord[3] * inversePvMatrixFloatArray[13],
                rayWorldCoord[0] * inversePvMatrixFloatArray[2]
                        + rayWorldCoord[1] * inversePvMatrixFloatArray[6]
                        + rayWorldCoord[2] * inversePvMatrixFloatArray[10]
                        + rayWorldCoord[3] * inversePvMatrixFloatArray[14]);
        // 齐次坐标w分量
        float w = rayWorldCoord[0] * inversePvMatrixFloatArray[3]
                + rayWorldCoord[1] * inversePvMatrixFloatArray[7]
                + rayWorldCoord[2] * inversePvMatrixFloatArray[11]
                + rayWorldCoord[3] * inversePvMatrixFloatArray[15];
        // A w near zero would blow up the perspective divide, so the point is reset to the origin
        // and false is returned.
        if (MathHelper.almostEqualRelativeAndAbs(w, 0.0f)) {
            point.set(0, 0, 0);
            return false;
        } else {
            point.set(point.scaled(1.0f / w));
            return true;
        }

    }

    /**
     * 得到屏幕位置的姿态信息。
     *
     * @param x x轴位置
     * @param y y轴位置
     * @param modelMatrixFloat 模型矩阵
     * @param projectionMatrixFloat 投影矩阵
     * @param view_width 屏幕宽度
     * @param view_height 屏幕高度
     */
    public static ARPose screenPose(
            float x,
            float y,
            float[] modelMatrixFloat,
            float[] projectionMatrixFloat,
            int view_width,
            int view_height) {

        Vector3 ray_near = new Vector3();
        Vector3 ray_far = new Vector3();
        // The return values are not checked, so an end that fails to unproject stays at the
        // origin.
        screenToWorld(x, y, 0, ray_near, modelMatrixFloat, projectionMatrixFloat, view_width,
                view_height);
        screenToWorld(
                x, y, 1, ray_far, modelMatrixFloat, projectionMatrixFloat, view_width, view_height);
        // Midpoint of near and far: near (0,0,-1) and far (0,0,-3) give a half-difference of
        // (0,0,-1) and a centre of (0,0,-2).
        Vector3 ray_diff = Vector3.subtract(ray_far, ray_near);
        ray_diff = ray_diff.scaled(0.5f);
        Vector3 ray_center = Vector3.add(ray_near, ray_diff);

        // Only the position is kept; the returned pose carries no rotation.
        return ARPose.makeTranslation(ray_center.x, ray_center.y, ray_center.z);
    }
}
