/*
 * Holds a user record: a long id plus six non-null strings for names, a profile value and two
 * guide values. The no-arg constructor fills 0 and empty strings, and equals, hashCode and
 * toString cover all seven fields.
 */
package app.lesson;

import kotlin.jvm.internal.Intrinsics;

public final class User {

    public final long userId;

    public final String stdName;

    public final String nickname;

    public final String profileUrl;

    public final String brchEngName;

    public final String guideVideo;

    public final String guidePdf;

    /**
     * Parameters use snake_case names, which also serve as the labels in the null-check messages.
     * Every field is final, so the values cannot change after this returns.
     */
    public User(long userId,
                String std_name,
                String nickname,
                String profile_url,
                String brch_eng_name,
                String guide_video,
                String guide_pdf) {
        // Each String argument must be non-null, or checkNotNullParameter throws with the given
        // label.
        Intrinsics.checkNotNullParameter(std_name, "std_name");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(profile_url, "profile_url");
        Intrinsics.checkNotNullParameter(brch_eng_name, "brch_eng_name");
        Intrinsics.checkNotNullParameter(guide_video, "guide_video");
        Intrinsics.checkNotNullParameter(guide_pdf, "guide_pdf");

        this.userId = userId;
        this.stdName = std_name;
        this.nickname = nickname;
        this.profileUrl = profile_url;
        this.brchEngName = brch_eng_name;
        this.guideVideo = guide_video;
        this.guidePdf = guide_pdf;
    }


    public User() {
        this(0L, "", "", "", "", "", "");
    }

    @Override
    public String toString() {
        // Prints userId under the label std_id, and the string values without quotes.
        return "User(std_id=" + userId + ", std_name=" + stdName + 
                ", nickname=" + nickname + 
                ", profile_url=" + profileUrl + 
                ", brch_eng_name=" + brchEngName + 
                ", guide_video=" + guideVideo + 
                ", guide_pdf=" + guidePdf + ')';
    }


    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof User) {
                User other = (User) object;
                // Compares all seven fields: userId with == and the Strings with the null-safe
                // Intrinsics.areEqual.
                if (this.userId == other.userId &&
                        Intrinsics.areEqual(stdName, other.stdName) &&
                        Intrinsics.areEqual(nickname, other.nickname) &&
                        Intrinsics.areEqual(profileUrl, other.profileUrl) &&
                        Intrinsics.areEqual(brchEngName, other.brchEngName) &&
                        Intrinsics.areEqual(guideVideo, other.guideVideo) &&
                        Intrinsics.areEqual(guidePdf, other.guidePdf)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds userId as userId ^ (userId >>> 32); for example 7 gives 7, since the upper half is
        // zero.
        int result = (int) (userId ^ userId >>> 32);
        result = 31 * result + (stdName != null ? stdName.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (profileUrl != null ? profileUrl.hashCode() : 0);
        result = 31 * result + (brchEngName != null ? brchEngName.hashCode() : 0);
        result = 31 * result + (guideVideo != null ? guideVideo.hashCode() : 0);
        result = 31 * result + (guidePdf != null ? guidePdf.hashCode() : 0);
        return result;
    }
}
