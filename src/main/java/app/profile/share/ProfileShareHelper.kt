/*
 * Builds the list of profile share styles for the current user, and copies profile text to the
 * clipboard. loadShareInfos runs four steps in strict order with concatMap. It fetches the current
 * user, then the invitation code, then the share entries for that user's id. It then filters the
 * entries and runs each one through ShareBackgroundLoader before packing the user, the code and
 * the entries into a ShareResult. loadUserShareInfos does only the last two steps, for a given
 * user. The two clipboard methods format a string resource and set it as the primary clip.
 */
package app.profile.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileShareInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.framework.network.ApiClient
import app.account.AppPrefs
import app.profile3.ShareApi
import io.reactivex.Observable

object ProfileShareHelper {

fun loadShareInfos(context: Context): Observable<ShareResult> {
    return ProfileRepository.fetchCurrentUser(context)
        .concatMap { userInfo ->
            ProfileRepository.getInvitationCode()
                .map { bean -> Pair(userInfo, bean.private_code) }
        }
        .concatMap { pair ->
            (ApiClient.createApi(ShareApi::class.java) as ShareApi)
                .getShareProfileList(pair.first.id)
                .map { list -> Pair(pair, list) }
        }
        .concatMap { pair ->
            // The invite-code style is only offered when the user actually has an invite code
            val filtered = pair.second.filter { info ->
                val bgUrl = info.bgUrl
                // An entry is kept only with a non-empty bgUrl and a non-empty type; a null type
                // yields false through the elvis. Example: type "share_invite_code" with code ""
                // is dropped, while the same type with code "A1" is kept.
                bgUrl != null && bgUrl.isNotEmpty()
                        && info.type?.let { type ->
                    type.isNotEmpty() && (type != "share_invite_code" || !pair.first.second.isNullOrEmpty())
                } ?: false
            }

            // Entries go through the loader one after another, so the list keeps the API order.
            // Each loader emission is replaced by its info, and collect emits the list once all
            // entries complete. An entry whose loader emits nothing is absent from the result, and
            // a loader error ends the whole chain.
            Observable.fromIterable(filtered)
                .concatMap { info ->
                    ShareBackgroundLoader(context, info.bgUrl!!)
                        .map { bmp -> info }
                }
                .collect({ arrayListOf<ProfileShareInfo>() }) { list, info -> list.add(info) }
                .map { infos ->
                    ShareResult(pair.first.first, pair.first.second, infos)
                }
                .toObservable()
        }
}

/**
 * Unlike loadShareInfos, only entries without a background URL are skipped; every other entry
 * the API returns goes to the background loader.
 */
fun loadUserShareInfos(context: Context, userInfo: UserInfo): Observable<ArrayList<ProfileShareInfo>> {
    return (ApiClient.createApi(ShareApi::class.java) as ShareApi)
        .getShareProfileList(userInfo.id)
        .concatMap { list: List<ProfileShareInfo> ->
            Observable.fromIterable(list.filter { it.bgUrl != null })
                .concatMap { info ->
                    ShareBackgroundLoader(context, info.bgUrl!!)
                        .map { bmp -> info }
                }
                .collect({ arrayListOf<ProfileShareInfo>() }) { list, info -> list.add(info) }
                .toObservable()
        }
}

fun copySingleIdToClipboard(context: Context, userInfo: UserInfo) {
    val clipboard =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    // The id shown is singleId when it is non-empty, otherwise id as text; for example, singleId
    // null and id 42 gives "42". The download URL from AppPrefs fills the last format argument.
    val idText = context.getString(
        R.string.profile_share_clip_self_soda_id,
        userInfo.singleId?.takeIf { it.isNotEmpty() } ?: userInfo.id.toString(),
        AppPrefs.getDownloadUrl(context)
    )

    // The label is empty; only the text is meant to be pasted.
    val clip = ClipData.newPlainText("", idText)
    clipboard.setPrimaryClip(clip)
}

fun copyUserNameToClipboard(context: Context, userInfo: UserInfo) {
    val clipboard =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    // Arguments fill the format in order: the name, the same id fallback as
    // copySingleIdToClipboard, and one of two gender labels. The first label is used only when
    // gender is 1, so any other value, including 0, gets the second. The download URL comes last.
    val nameText = context.getString(
        R.string.profile_share_clip_user_soda_id,
        userInfo.name,
        userInfo.singleId?.takeIf { it.isNotEmpty() } ?: userInfo.id.toString(),
        if (userInfo.gender == 1) "男" else "女",
        AppPrefs.getDownloadUrl(context)
    )

    val clip = ClipData.newPlainText("", nameText)
    clipboard.setPrimaryClip(clip)
}
}
