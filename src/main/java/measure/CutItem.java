package measure;

import com.google.ar.sceneform.Node;

/**
 * The scene node that carries a measurement's label (a ViewRenderable with the length).
 */
public class CutItem extends Node {
}
