/*
 * Shows the signed-in user's profile as a list and lets the user edit it field by field, then
 * saves the pending changes on the title bar's done button. loadProfileData fetches the user once
 * and seeds two pieces of shared state: userInfo, the snapshot the adapter renders, and
 * profileEditInfo, the set of changes to send. Clicks on list items either edit a value in place
 * through a picker or dialog, or start a sub-screen whose answer returns through onActivityResult.
 * Name, city, birthday and gender are written into both snapshots and sent together by
 * saveProfile. Avatar, background, LGBT, ID and description changes are uploaded or reloaded right
 * away and only mark the result as OK.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileEditInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.album.AlbumActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog
import cn.com.cybetix.soda.app.widget.CenterDialog
import cn.com.cybetix.soda.app.widget.LoadingDialog
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import com.blankj.utilcode.util.ToastUtils
import java.util.Calendar
import app.binding.RecyclerListBinding
import app.permission.AlbumPermission
import app.permission.createRequesterForActivity
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.ui.layout.createTitleText
import app.ui.status.onBackClickListener
import density.DensityUtils
import density.DensityUtils as DimensionUtils
import app.text2.AppUtils
import app.text2.ContextResourceUtils
import app.ui.viewholder.OnItemClickListener
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.ViewFactories
import org.jetbrains.anko.backgroundResource

class ProfileEditActivity : AppCompatActivity() {

    /**
     * Holds the factory for the launch intent and the request codes that onActivityResult uses to
     * tell which sub-screen answered; each code must stay distinct.
     */
    companion object Launcher {
        private const val REQUEST_CODE_EDIT_NAME = 310
        private const val REQUEST_CODE_EDIT_CITY = 311
        private const val REQUEST_CODE_ALBUM_BACKGROUND = 331
        private const val REQUEST_CODE_EDIT_BACKGROUND = 332
        private const val REQUEST_CODE_ALBUM_AVATAR = 333
        private const val REQUEST_CODE_EDIT_AVATAR = 334
        private const val REQUEST_CODE_EDIT_DESCRIPTION = 335
        private const val REQUEST_CODE_EDIT_ID = 337
        private const val REQUEST_CODE_LGBT = 336

        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileEditActivity::class.java)
        }
    }

    /**
     * The displayed snapshot; it is never changed in place but replaced with a copy, and every
     * replacement is followed by submitItems so the list shows it.
     */
    private lateinit var userInfo: UserInfo
    /**
     * Collects only the edits that saveProfile sends; it is built once from the first load, and
     * the later reloads after LGBT, ID or description edits replace userInfo but leave it as it
     * is.
     */
    private lateinit var profileEditInfo: ProfileEditInfo

    /**
     * Created on the first save that has changes and reused for any later attempt.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * Built on the first birthday click and kept, so its date callback outlives one use and reads
     * the current fields each time.
     */
    private var datePicker: TimePickerView? = null

    /**
     * Built on the first gender click and reused; onDestroy closes it if it is still showing.
     */
    private var genderPopup: CenterDialog? = null

    private lateinit var disposable: AndroidDisposable
    /**
     * Permission requester used by the avatar and background items to ask for album access before
     * the album opens.
     */
    private val stateHolder = createRequesterForActivity()

    /**
     * Stays null if the data layout produced no view, in which case the adapter is never attached
     * to the list.
     */
    private var binding: RecyclerListBinding? = null

    /**
     * Click data that is not a ProfileItem is ignored by the early return, so handleItemClick only
     * ever receives list rows.
     */
    private val adapter = ProfileInfoAdapter(OnItemClickListener<Any?> { position, data ->
        handleItemClick((data as? ProfileInfoAdapter.ProfileItem) ?: return@OnItemClickListener)
    })

    /**
     * Builds the page in order: title bar header, data layout, swipe-back wrapper, content view,
     * then showData, which in turn triggers the first load through the data layout's builder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disposable = AndroidDisposable(this)

        AppUtils.setNavBarBlack(this)

        val ankoContext = AnkoContext.create(this, false)

        val pageLayout = PageLayout()

        pageLayout.setHeaderBuilder {
            val titleBar = TitleBar()
            titleBar.setTitleBuilder { titleBar.createTitleText("编辑资料") }
            titleBar.setLeftBuilder {
                titleBar.backImageButton { this@ProfileEditActivity.onBackClickListener(this) }
            }
            // Right side of the title bar: a bold, single-line done button whose color comes from
            // the theme attribute and whose click saves the profile.
            titleBar.setRightBuilder {
                val buttonContext = AnkoContext.create(titleBar.context)
                val textView = ViewFactories.TEXT_VIEW.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(buttonContext), 0))
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                textView.layoutParams = params
                textView.setPadding(
                    DimensionUtils.dpToPx(textView.context, 16),
                    0,
                    DimensionUtils.dpToPx(textView.context, 16),
                    0
                )
                textView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                textView.typeface = Typeface.DEFAULT_BOLD
                textView.setTextColor(
                    ContextCompat.getColorStateList(
                        textView.context,
                        ContextResourceUtils.resolveAttr(textView.context, R.attr.title_bar_button_default_text_color)
                    )
                )
                textView.maxLines = 1
                textView.backgroundResource = R.drawable.ripple
                textView.text = "完成"
                AnkoInternals.addView(buttonContext, textView)
                textView.setOnClickListener { saveProfile() }
                textView
            }
            titleBar.createView(AnkoContext.create(pageLayout.context))
        }

        // The builder runs when the data view is created, so the list binding exists before
        // loadProfileData sets the adapter on it.
        pageLayout.setDataLayout(R.layout.profile_edit_activity) {
            val dataView = pageLayout.dataView
            if (dataView != null) {
                binding = RecyclerListBinding.bind(dataView)
            }

            loadProfileData()
        }

        val context = AnkoInternals.getContext(ankoContext)
        AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ankoContext), 0)
        // The whole page sits inside the swipe-back layout, which becomes the activity's content.
        val swipeBackLayout = SodaSwipeBackLayout(context)
        swipeBackLayout.addView(pageLayout.createView(ankoContext))
        AnkoInternals.addView(ankoContext, swipeBackLayout)

        setContentView(swipeBackLayout)
        pageLayout.showData()
    }

    /**
     * Sends changes only when there are some to send; in every other case the screen just closes
     * with RESULT_OK and no network call.
     */
    private fun saveProfile() {
        @Suppress("NAME_SHADOWING") val profileEditInfo = let {
            // The isInitialized check covers a load that has not finished or has failed, where
            // profileEditInfo was never assigned.
            if (this::profileEditInfo.isInitialized && this.profileEditInfo.isChanged) {
                this.profileEditInfo
            } else {
                null
            }
        }
        if (profileEditInfo != null) {
            if (progressDialog == null) {
                progressDialog = LoadingDialog(this)
            }
            progressDialog?.show()
            // The request is tied to disposable so that it belongs to this activity; on failure
            // the dialog closes and the screen stays open so the user can try again.
            disposable.add(ProfileRepository.editProfile(this, profileEditInfo).subscribe({
                progressDialog?.dismiss()

                ToastUtils.showShort("资料已更新")

                setResult(RESULT_OK)

                finish()
            }, {
                progressDialog?.dismiss()

                NetworkErrorHandler.handleErrorWithAppContext(it)
            }))
        } else {
            setResult(RESULT_OK)

            finish()
        }
    }

    /**
     * Maps each row type to its edit action: 0 avatar, 1 name, 2 Soda ID, 3 birthday, 4 gender, 5
     * LGBT, 6 city, 7 description, 8 background; any other type does nothing.
     */
    private fun handleItemClick(item: ProfileInfoAdapter.ProfileItem) {
        when (item.type) {
            0 -> {
                stateHolder
                    .requestPermissionsWithSuccess(AlbumPermission.permissions()) {
                        RouteNavigator.startIntentForResult(
                            this,
                            AlbumActivity.createIntent(this, 1),
                            REQUEST_CODE_ALBUM_AVATAR,
                        )
                    }
            }

            1 -> {
                RouteNavigator.startIntentForResult(
                    this,
                    ProfileEditNameActivity.createIntent(this, item.userInfo.name),
                    REQUEST_CODE_EDIT_NAME
                )
            }

            2 -> {
                // The ID can be set only once: a non-empty singleId shows a toast and stops here,
                // while null or an empty string opens the editor.
                val singleId = item.userInfo.singleId
                if (singleId != null && singleId.isNotEmpty()) {
                    ToastUtils.showShort("你已修改过Soda号，不能再修改")
                    return
                }

                RouteNavigator.startIntentForResult(
                    this,
                    ProfileEditIDActivity.createIntent(this),
                    REQUEST_CODE_EDIT_ID
                )
            }

            3 -> {
                // The picker's callback writes the chosen date into profileEditInfo, so it is sent
                // on save, and into userInfo for display.
                if (datePicker == null) {
                    datePicker = TimePickerBuilder(
                        this
                    ) { date, _ ->
                        val time = Time(date)
                        profileEditInfo.birthday = time
                        userInfo = userInfo.copy(birthday = time)
                        adapter.submitItems(userInfo)
                    }.build()
                }
                // Set before every show so the picker opens on the current birthday, which may
                // have changed since it was built.
                datePicker?.setDate(buildBirthdayCalendar())
                datePicker?.show()
            }

            4 -> {
                showGenderPopup()
            }

            5 -> {
                RouteNavigator.startIntentForResult(
                    this,
                    ProfileEditLGBTActivity.createIntent(this),
                    REQUEST_CODE_LGBT
                )
            }

            6 -> {
                RouteNavigator.startIntentForResult(
                    this,
                    ProfileCityActivity.createIntent(this),
                    REQUEST_CODE_EDIT_CITY
                )
            }

            // Null desc and singleId are passed as empty strings so the summary screen always
            // receives non-null text.
            7 -> {
                RouteNavigator.startIntentForResult(
                    this,
                    ProfileSummaryActivity.createIntent(
                        this,
                        item.userInfo.id,
                        item.userInfo.desc ?: "",
                        item.userInfo.gender,
                        item.userInfo.singleId ?: ""
                    ),
                    REQUEST_CODE_EDIT_DESCRIPTION
                )
            }

            8 -> {
                stateHolder
                    .requestPermissionsWithSuccess(AlbumPermission.permissions()) {
                        RouteNavigator.startIntentForResult(
                            this,
                            AlbumActivity.createIntent(this, 1),
                            REQUEST_CODE_ALBUM_BACKGROUND
                        )
                    }
            }
        }
    }

    /**
     * Gives the birthday picker its starting date: the stored birthday if any, otherwise a fixed
     * default.
     */
    private fun buildBirthdayCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        val birthday = userInfo.birthday
        if (birthday != null) {
            calendar.time = birthday.date
        } else {
            // Calendar months start at zero, so (1990, 0, 1, 0, 0, 0) is 1 January 1990 at
            // midnight; milliseconds keep the value from getInstance.
            calendar.set(1990, 0, 1, 0, 0, 0)
        }
        return calendar
    }

    /**
     * Attaches the adapter first, then fills it when the user arrives; both snapshots are seeded
     * from the same loaded value.
     */
    private fun loadProfileData() {
        binding?.list?.adapter = adapter
        disposable.add(ProfileRepository.getCurrentUserInfo(this).subscribe({
            this.userInfo = it
            this.profileEditInfo = ProfileEditInfo(it)
            adapter.submitItems(it)
        }, {
            LogUtils.logException(it)
        }))
    }

    /**
     * Builds the two-button gender dialog once; gender 1 is the male row and gender 0 the female
     * row, and each row shows the selected icon when it matches userInfo.gender.
     */
    private fun showGenderPopup() {
        if (genderPopup == null) {
            val buttons = mutableListOf<BottomButtonsDialog.ButtonItem>()

            val maleItem = object : BottomButtonsDialog.ButtonItem() {
                override fun bindText(view: TextView) {
                    view.setText(R.string.male)
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.full_black_color))

                    val padding = DensityUtils.dp2px(this@ProfileEditActivity, 23f)
                    val verticalPadding = DensityUtils.dp2px(this@ProfileEditActivity, 16f)
                    view.setPadding(padding, verticalPadding, padding, verticalPadding)
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)

                    // bindText reads userInfo at bind time, so the icon matches the gender current
                    // when the row is drawn, not when the dialog was built.
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        if (userInfo.gender == 1) R.drawable.group else R.drawable.sex_group_unselector,
                        0
                    )
                }
            }
            // A choice updates both snapshots, redraws this row's icon and the list, closes the
            // dialog, then schedules a second close check.
            maleItem.listener = object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    userInfo = userInfo.copy(gender = 1)
                    profileEditInfo.gender = 1

                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        if (userInfo.gender == 1) R.drawable.group else R.drawable.sex_group_unselector,
                        0
                    )
                    adapter.submitItems(userInfo)
                    genderPopup?.dismiss()

                    // The dialog was dismissed just above; this posts a later check in case it is
                    // still showing.
                    showGenderPopupDelayed()
                }
            }
            buttons.add(maleItem)

            val femaleItem = object : BottomButtonsDialog.ButtonItem() {
                override fun bindText(view: TextView) {
                    view.setText(R.string.female)
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.full_black_color))

                    val padding = DensityUtils.dp2px(this@ProfileEditActivity, 23f)
                    val verticalPadding = DensityUtils.dp2px(this@ProfileEditActivity, 16f)
                    view.setPadding(padding, verticalPadding, padding, verticalPadding)
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)

                    view.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        if (userInfo.gender == 0) R.drawable.group else R.drawable.sex_group_unselector,
                        0
                    )
                }
            }
            femaleItem.listener = object : BottomButtonsDialog.ButtonItem.ItemClickListener {
                override fun onItemClick(textView: TextView) {
                    userInfo = userInfo.copy(gender = 0)
                    profileEditInfo.gender = 0

                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        if (userInfo.gender == 0) R.drawable.group else R.drawable.sex_group_unselector,
                        0
                    )
                    adapter.submitItems(userInfo)
                    genderPopup?.dismiss()

                    showGenderPopupDelayed()
                }
            }
            buttons.add(femaleItem)

            // Buttons are not laid out in a row (false) and have 27 as left and right margins; the
            // dialog is shown again on later clicks without rebuilding.
            genderPopup = CenterDialog(this).apply {
                setMessage("性别")
                setMessageColor(R.color.full_black_color)
                setButtons(buttons, false)
                setButtonMargins(27, 0, 27, 0)
            }
        }
        genderPopup?.show()
    }

    /**
     * Posts to a Handler created on this thread; 200 ms later the dialog is dismissed only if it
     * is still showing.
     */
    private fun showGenderPopupDelayed() {
        Handler().postDelayed({
            genderPopup?.dismissIfShowing()
        }, 200)
    }

    /**
     * Closes any dialog or picker still attached to this activity so none outlives its window.
     */
    override fun onDestroy() {
        super.onDestroy()

        progressDialog?.dismiss()

        genderPopup?.dismissIfShowing()

        datePicker?.dismiss()
    }

    /**
     * Routes each sub-screen's answer by request code; most branches also require RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any answer without data is dropped here, including description results, whose branch
        // does not check the result code.
        if (data == null) {
            return
        }
        if (requestCode == REQUEST_CODE_EDIT_NAME && resultCode == RESULT_OK) {
            val name = ProfileEditNameActivity.getExtraData(data)
            // A field is recorded only when it actually differs, so re-entering the same value
            // leaves isChanged unaffected.
            if (userInfo.name != name) {
                userInfo = userInfo.copy(name = name)
                adapter.submitItems(userInfo)
                profileEditInfo.name = name
            }
        } else if (requestCode == REQUEST_CODE_EDIT_CITY && resultCode == RESULT_OK) {
            // Same rule as for the name: only a city that differs is stored and sent on save.
            val city = ProfileCityActivity.getCityResult(data)
            if (userInfo.city != city) {
                userInfo = userInfo.copy(city = city)
                adapter.submitItems(userInfo)
                profileEditInfo.city = city
            }
        } else if (requestCode == REQUEST_CODE_LGBT && resultCode == RESULT_OK) {
            // The LGBT result is not written into profileEditInfo. Instead the profile is
            // reloaded, and RESULT_OK is set apart from the save button. A failed reload is
            // reported like the other reloads.
            disposable.add(ProfileRepository.getCurrentUserInfo(this).subscribe({
                setResult(RESULT_OK)
                userInfo = it
                adapter.submitItems(userInfo)
            }, {
                NetworkErrorHandler.handleErrorWithAppContext(it)
            }))
        } else if (requestCode == REQUEST_CODE_ALBUM_BACKGROUND && resultCode == RESULT_OK) {
            // Only the first picked item is used; an empty pick does nothing, and the path goes on
            // to the background editor.
            val result = AlbumActivity.getResultItems(data)
            if (result.size > 0) {
                val path = result[0].path
                RouteNavigator.startIntentForResult(
                    this,
                    ProfileEditBackgroundActivity.newIntent(this, path),
                    REQUEST_CODE_EDIT_BACKGROUND
                )
            }
        } else if (requestCode == REQUEST_CODE_EDIT_BACKGROUND && resultCode == RESULT_OK) {
            // The background is uploaded as soon as it returns; success only sets RESULT_OK and
            // does not redraw the list.
            val result = ProfileEditBackgroundActivity.getResultUri(data)
            if (result?.path != null) {
                disposable.add(ProfileRepository.uploadBackground(this, result.path!!).subscribe({
                    // RESULT_OK stays set for whatever later finishes the activity unless another
                    // setResult replaces it.
                    setResult(RESULT_OK)
                }, {
                    NetworkErrorHandler.handleErrorWithAppContext(it)
                }))

            }
        } else if (requestCode == REQUEST_CODE_ALBUM_AVATAR && resultCode == RESULT_OK) {
            val result = AlbumActivity.getResultItems(data)
            if (result.size > 0) {
                val path = result[0].path
                RouteNavigator.startIntentForResult(
                    this,
                    ProfileEditAvatarActivity.newIntent(this, path),
                    REQUEST_CODE_EDIT_AVATAR
                )
            }
        } else if (requestCode == REQUEST_CODE_EDIT_AVATAR && resultCode == RESULT_OK) {
            // A null uri ends handling here without upload or redraw.
            val uri = ProfileEditAvatarActivity.getResultUri(data)
            if (uri == null) {
                return
            }

            // The list shows the new avatar from the local uri right away, before the upload
            // finishes.
            adapter.submitItems(userInfo, uri)

            disposable.add(ProfileRepository.uploadAvatar(this, uri.path!!).subscribe({
                setResult(RESULT_OK)
            }, {
                NetworkErrorHandler.handleErrorWithAppContext(it)
            }))

        } else if (requestCode == REQUEST_CODE_EDIT_DESCRIPTION) {
            // Runs for any result code as long as data was returned, and reloads the user instead
            // of reading the result.
            disposable.add(ProfileRepository.getCurrentUserInfo(this).subscribe({
                userInfo = it
                setResult(RESULT_OK)
                adapter.submitItems(userInfo)
            }, {
                NetworkErrorHandler.handleErrorWithAppContext(it)
            }))
        } else if (requestCode == REQUEST_CODE_EDIT_ID && resultCode == RESULT_OK) {
            // After an ID change the user is reloaded so the row shows the new singleId, which
            // also blocks a second edit through type 2.
            disposable.add(ProfileRepository.getCurrentUserInfo(this).subscribe({
                userInfo = it
                setResult(RESULT_OK)
                adapter.submitItems(userInfo)
            }, {
                NetworkErrorHandler.handleErrorWithAppContext(it)
            }))
        }
    }
}
