// Stand-in for Firebase Auth (not served here): one provider entry of a user.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getUid();

    String getProviderId();

    Uri getPhotoUrl();

    String getDisplayName();

    String getEmail();
}
