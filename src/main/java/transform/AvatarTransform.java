package transform;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * The account avatar's shape: the picture cropped to a circle.
 */
public class AvatarTransform extends CircleCrop {
}
