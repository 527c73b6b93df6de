// Stand-in for Sceneform's com.google.ar.sceneform.Node (Sceneform is not served): a place in the
// scene graph with a local position and rotation relative to its parent, and a renderable that no
// renderer draws here.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

public class Node extends NodeParent {
    private NodeParent parent;
    private final Vector3 localPosition = new Vector3();
    private Quaternion localRotation = new Quaternion();
    private Renderable renderable;

    public Node() {
    }

    /** Moves this node under parent (a scene or a node), or out of the graph for null. */
    public void setParent(NodeParent parent) {
        if (this.parent == parent) {
            return;
        }
        // Like Sceneform, the local transform is kept when the node changes parent.
        if (this.parent != null) {
            this.parent.children.remove(this);
        }
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    /** The parent node, or null when the parent is the scene or there is none. */
    public final Node getParent() {
        return parent instanceof Node ? (Node) parent : null;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public void setLocalPosition(Vector3 position) {
        localPosition.set(position);
    }

    public Vector3 getLocalPosition() {
        return new Vector3(localPosition);
    }

    public void setLocalRotation(Quaternion rotation) {
        localRotation = new Quaternion(rotation);
    }

    public Quaternion getLocalRotation() {
        return new Quaternion(localRotation);
    }

    public Vector3 getWorldPosition() {
        Node p = getParent();
        if (p == null) {
            return getLocalPosition();
        }
        return Vector3.add(p.getWorldPosition(), p.getWorldRotation().rotateVector(localPosition));
    }

    public void setWorldPosition(Vector3 position) {
        Node p = getParent();
        if (p == null) {
            setLocalPosition(position);
        } else {
            setLocalPosition(p.worldToLocalPoint(position));
        }
    }

    public Quaternion getWorldRotation() {
        Node p = getParent();
        if (p == null) {
            return getLocalRotation();
        }
        return Quaternion.multiply(p.getWorldRotation(), localRotation);
    }

    public void setWorldRotation(Quaternion rotation) {
        Node p = getParent();
        if (p == null) {
            setLocalRotation(rotation);
        } else {
            setLocalRotation(Quaternion.multiply(p.getWorldRotation().inverted(), rotation));
        }
    }

    /** point, given in world space, in this node's space. */
    public Vector3 worldToLocalPoint(Vector3 point) {
        return getWorldRotation().inverted().rotateVector(Vector3.subtract(point, getWorldPosition()));
    }
}
