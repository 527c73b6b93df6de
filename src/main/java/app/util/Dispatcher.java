package app.util;

import com.alibaba.fastjson.asm.ByteVector;
import com.alibaba.fastjson.asm.MethodWriter;

/** Writes the code for a target with a method writer into a byte vector. */
public interface Dispatcher {
    void dispatch(MethodWriter methodWriter, Target target, ByteVector out);

    /** What a dispatcher writes code for. */
    interface Target {
    }
}
