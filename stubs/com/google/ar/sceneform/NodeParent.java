// Stand-in for Sceneform's com.google.ar.sceneform.NodeParent (Sceneform is not served): something
// that holds child nodes, the scene or a node.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class NodeParent {
    final ArrayList<Node> children = new ArrayList<>();

    public final List<Node> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public final void addChild(Node child) {
        child.setParent(this);
    }

    public final void removeChild(Node child) {
        if (child != null && children.contains(child)) {
            child.setParent(null);
        }
    }
}
