/*
 * Builds two shared values lazily: a 4x4 transform matrix and a list of device model identifier
 * strings. Each field passes a singleton supplier to LazyFactory.create, and the supplier's invoke
 * method constructs the value. Neither supplier holds state, so each invoke call returns a new
 * array or list.
 */
package app.device;

import app.lazyinit.LazyFactory;

import callbacks.Callback2;

import android.opengl.Matrix;

import kotlin.collections.ArraysKt;

import app.lambda.BaseLambda;

import app.collection.IntSequenceIterator;

import app.range.BaseIterator;
import app.range.IndexRange;

import java.util.Iterator;

import app.lazy.LazyValue;

public final class LazyValues {
    public static final LazyValues placeholder = null;
    /**
     * Holds the lazy wrapper for the matrix built by IdentityMatrixSupplier.invoke, not the float
     * array itself.
     */
    public static final LazyValue identityMatrix = LazyFactory.create(IdentityMatrixSupplier.INSTANCE);
    /**
     * Holds the lazy wrapper for the model list built by DeviceModelListSupplier.invoke.
     */
    public static final LazyValue deviceModels = LazyFactory.create(DeviceModelListSupplier.INSTANCE);

    /**
     * Builds a scaled and rotated transform matrix as a float array that OpenGL's Matrix utilities
     * can use.
     */
    public static final class IdentityMatrixSupplier extends BaseLambda<float[]> implements Callback2<float[]> {
        public static final IdentityMatrixSupplier INSTANCE = new IdentityMatrixSupplier();

        public IdentityMatrixSupplier() {
            super(0);
        }

        @Override
        public float[] invoke() {
            // Sixteen floats form one 4x4 matrix in the column-major layout that
            // android.opengl.Matrix expects, starting at offset 0.
            float[] fArr = new float[16];
            Matrix.setIdentityM(fArr, 0);
            // Scale the first three diagonal entries
            Iterator iterator = new IndexRange(0, 2).iterator();
            while (((BaseIterator) iterator).hasNext()) {
                // In column-major 4x4 storage, diagonal entry k sits at index k*5, so indices 0, 1
                // and 2 give 0, 5 and 10 (the x, y and z scale). Index 15, the w entry, keeps the
                // identity value 1.
                fArr[((IntSequenceIterator) iterator).nextInt() * 5] = 0.15f;
            }
            // rotateM post-multiplies the scaled matrix by a rotation of 315 degrees, which equals
            // -45 degrees, about the y axis. Because the x, y and z scale factors are equal,
            // swapping the scale and the rotation would give the same matrix.
            Matrix.rotateM(fArr, 0, 315.0f, 0.0f, 1.0f, 0.0f);
            // A new array is returned on every call, so callers may change it without affecting
            // other results from invoke.
            return fArr;
        }
    }

    /**
     * Supplies the fixed list of model identifier strings for the deviceModels lazy value.
     */
    public static final class DeviceModelListSupplier extends BaseLambda implements Callback2 {
        public static final DeviceModelListSupplier INSTANCE = new DeviceModelListSupplier();

        public DeviceModelListSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            // asList wraps the array as a fixed-size list backed by it, so add or remove calls on
            // the result throw instead of resizing.
            return ArraysKt.asList(new String[]{
                "BAL-AL00",
                "JAD-AL80",
                "Jade-AL00DT",
                "JAD-AL60",
                "JAD-AL00",
                "JAD-AL50",
                "ANA-AL00",
                "ANA-TN00",
                "ANA-AN00",
                "ELS-AN00",
                "ELS-TN00",
                "ELE-AL00",
                "ELE-TL00",
                "VOG-TL00",
                "VOG-AL10",
                "VOG-AL00",
                "",
                "EML-TL00",
                "EML-AL00",
                "CLT-AL00l",
                "CLT-AL00",
                "CLT-TL00",
                "CLT-TL01",
                "CLT-AL01",
                "OCE-AN10",
                "NOH-AN00",
                "NOH-AL10",
                "NOH-AL00",
                "NOH-AN01",
                "NOP-AN00",
                "Taurus-AL00C",
                "TAS-AL00",
                "TAS-TL00",
                "LIO-AL00",
                "LIO-TL00",
                "LIO-AN00m",
                "",
                "LIO-AN00P",
                "TAS-AN00",
                "LIO-AN00",
                "HMA-AL00",
                "EVR-AL00",
                "EVR-TL00",
                "EVR-AN00",
                "TAH-AN00",
                "TAH-AN00m",
                "TET-AL00",
                "NEO-AL00",
                "ANG-AN00",
                "BRQ-AL00",
                "BRQ-AN00",
                "JEF-TN20",
                "JEF-AN20",
                "JEF-TN00",
                "JEF-AN00",
                "JER-TN20",
                "JER-AN20",
                "JER-TN10",
                "JER-AN10",
                "WLZ-AL10",
                "WLZ-AN00",
                "SEA-TL00",
                "SEA-AL00",
                "SEA-AL10",
                "VCE-AL00",
                "BMH-TN10",
                "BMH-AN10",
                "CDY-TN95",
                "CDY-AN95",
                "CDY-TN90",
                "EBG-TN00",
                "EBG-AN00",
                "EBG-AN10",
                "OXF-AN00",
                "OXF-AN10",
                "YAL-TL00",
                "YAL-AL00",
                "YAL-AL10",
                "PCT-TL10",
                "PCT-AL10",
                "VRD-W10",
                "VRD-AL10",
                "VRD-AL09",
                "VRD-W09",
                "SCM-W09",
                "SCM-AL09",
                "MRX-W09",
                "MRX-AL09",
                "WGRR-W19",
                "WGRR-W09",
                "WGR-W09",
                "WGR-W19",
                "WGR-AN19",
                "MRX-AL09",
                "MRX-W29",
                "MRX-W39",
                "MRX-AL19",
                "MRX-AN19",
                ""
            });
        }
    }
}
