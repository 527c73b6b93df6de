package enhance;

import auth.AccessTokenRequest;

/** The token request the image enhancement screen sends its jobs with. */
public class EnhanceRequest extends AccessTokenRequest {
}
