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
import hb.i_2

/**
 * The result carries the user, their invite code (which may be null or empty) and the share styles
 * that passed the filter below.
 */
fun loadShareInfos(context: Context): i_2<ShareResult> {
    return ProfileRepository.fetchCurrentUser(context)
        .p { userInfo ->
            ProfileRepository.getInvitationCode()
                .R { bean -> Pair(userInfo, bean.private_code) }
        }
        .p { pair ->
            (ApiClient.createApi(ShareApi::class.java) as ShareApi)
                .getShareProfileList(pair.first.id)
                .R { list -> Pair(pair, list) }
        }
        .p { pair ->
            // The invite-code style is only offered when the user actually has an invite code
            val filtered = pair.second.filter { info ->
                val bgUrl = info.bgUrl
                // An entry is kept only with a non-empty background URL and a non-empty type; a
                // null type drops it. The bgUrl!! further down relies on this check.
                bgUrl != null && bgUrl.isNotEmpty()
                        && info.type?.let { type ->
                    type.isNotEmpty() && (type != "share_invite_code" || !pair.first.second.isNullOrEmpty())
                } ?: false
            }

            i_2.L(filtered)
                .p { info ->
                    ShareBackgroundLoader(context, info.bgUrl!!)
                        .R { bmp -> info }
                }
                .k({ arrayListOf<ProfileShareInfo>() }) { list, info -> list.add(info) }
                .c { infos ->
                    ShareResult(pair.first.first, pair.first.second, infos)
                }
                .e()
        }
}

/**
 * No filter here, unlike loadShareInfos: every entry the API returns goes to the background
 * loader.
 */
fun loadUserShareInfos(context: Context, userInfo: UserInfo): i_2<ArrayList<ProfileShareInfo>> {
    return (ApiClient.createApi(ShareApi::class.java) as ShareApi)
        .getShareProfileList(userInfo.id)
        .p { list: List<ProfileShareInfo> ->
            i_2.L(list)
                .p { info ->
                    ShareBackgroundLoader(context, info.bgUrl!!)
                        .R { bmp -> info }
                }
                .k({ arrayListOf<ProfileShareInfo>() }) { list, info -> list.add(info) }
                .e()
        }
}

fun copySingleIdToClipboard(context: Context, userInfo: UserInfo) {
    val clipboard =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    // A null or empty singleId falls back to the numeric user id.
    val idText = context.getString(
        R.string.profile_share_clip_self_soda_id,
        userInfo.singleId?.takeIf { it.isNotEmpty() } ?: userInfo.id.toString(),
        AppPrefs.instance.getDownloadUrl(context)
    )

    val clip = ClipData.newPlainText("", idText)
    clipboard.setPrimaryClip(clip)
}

fun copyUserNameToClipboard(context: Context, userInfo: UserInfo) {
    val clipboard =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    val nameText = context.getString(
        R.string.profile_share_clip_user_soda_id,
        userInfo.name,
        userInfo.singleId?.takeIf { it.isNotEmpty() } ?: userInfo.id.toString(),
        if (userInfo.gender == 1) "男" else "女",
        AppPrefs.instance.getDownloadUrl(context)
    )

    val clip = ClipData.newPlainText("", nameText)
    clipboard.setPrimaryClip(clip)
}
