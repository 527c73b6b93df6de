// Stand-in for Sceneform's com.google.ar.sceneform.NodeParent (Sceneform is not served): something
// that holds child nodes, the scene or a node.
package com.google.ar.sceneform;

import java.util.ArrayList;

public abstract class NodeParent {
    final ArrayList<Node> children = new ArrayList<>();

    public final void removeChild(Node child) {
        if (child != null && children.contains(child)) {
            child.setParent(null);
        }
    }
}
