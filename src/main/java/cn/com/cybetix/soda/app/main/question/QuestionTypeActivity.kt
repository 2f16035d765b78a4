/*
 * Shows the list of question categories to a user who has just logged in, and on a tap fetches
 * that category's questions and opens the question screen. onCreate and onNewIntent read the
 * LoginResponse extra, load categories from ProfileRepository, flatten each parent's category list
 * into row beans and hand them to QuestionTypeAdapter. The adapter reports taps through
 * OnQuestionTypeClickListener to onQuestionTypeSelected, which builds a RegisterProgress from the
 * questions, the login response, the row's color and the qualify mark. Both requests are added to
 * disposables and show a loading dialog that is dismissed on success and on error.
 */
package cn.com.cybetix.soda.app.main.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityQuestionTypeBinding
import app.question.RegisterProgress
import app.question.RegisterQuestionDetailBean
import app.question.RegisterQuestionTypeBean
import cn.com.cybetix.soda.app.entity.QuestionParentCategory
import cn.com.cybetix.soda.app.entity.response.LoginResponse
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import com.blankj.utilcode.util.ToastUtils

class QuestionTypeActivity : AppCompatActivity() {

    private val binding: ActivityQuestionTypeBinding by lazy { ActivityQuestionTypeBinding.inflate(layoutInflater) }
    private val disposables: AndroidDisposable by lazy { AndroidDisposable(this) }
    /**
     * Filled by readIntentData and copied into each RegisterProgress; it stays null if the extra
     * never arrives, and keeps its old value when a new intent lacks the key.
     */
    private var loginResponse: LoginResponse? = null
    private val adapter: QuestionTypeAdapter by lazy { QuestionTypeAdapter() }

    companion object {
        private const val KEY_DATA = "extra_data"

        /** 描述：获取当前 Activity 的 Intent **/
        fun newIntent(context: Context?, loginResponse: LoginResponse?): Intent {
            // Stored under KEY_DATA, the key readIntentData reads back; a null loginResponse is
            // allowed.
            return Intent(context, QuestionTypeActivity::class.java).apply {
                putExtra(KEY_DATA, loginResponse)
            }
        }
    }

    /**
     * The adapter calls this with the tapped row's bean; setupViews routes it to
     * onQuestionTypeSelected.
     */
    interface OnQuestionTypeClickListener {
        fun onQuestionTypeClick(questionTypeBean: RegisterQuestionTypeBean)
    }

    /**  描述：解集合数据**/
    private fun flattenCategories(
        source: ArrayList<QuestionParentCategory>?,
        out: MutableList<RegisterQuestionTypeBean>
    ) {
        // A null source adds nothing, so the adapter gets an empty list and shows only its header.
        if (source == null) return
        for (parent in source) {
            val lastIndex = parent.categoryVOList.lastIndex
            // For a parent with three categories, index 0 gets isFirst and index 2 gets
            // isShowUnderLine; with one category that single row gets both, and an empty list adds
            // no rows.
            parent.categoryVOList.forEachIndexed { index, category ->
                out.add(
                    RegisterQuestionTypeBean(
                        questionCategory = category,
                        categoryLevelName = parent.categoryLevelName,
                        isFirst = index == 0,
                        isShowUnderLine = index == lastIndex
                    )
                )
            }
        }
    }

    private fun readIntentData() {
        val bundle = intent.extras ?: return
        if (bundle.containsKey(KEY_DATA)) {
            // Only overwritten when the key is present, so a missing key keeps the previous value.
            loginResponse = bundle.getParcelable<LoginResponse>(KEY_DATA)
        }
    }

    private fun loadQuestionTypes() {
        // Shown before the request; both subscribe branches below close it.
        DialogUtils.showDialog(this)
        disposables.add(
            ProfileRepository.getQuestionCategories()
                .map { source ->
                    ArrayList<RegisterQuestionTypeBean>().also { acc ->
                        flattenCategories(source, acc)
                    }
                }
                .subscribe({ flattened ->
                    adapter.setItems(flattened)
                    DialogUtils.dismissCustomDialog(this)
                }, {
                    // On error no message is shown and the adapter keeps whatever items it had.
                    DialogUtils.dismissCustomDialog(this)
                })
        )
    }

    private fun setupViews() {
        binding.questionTypeList.layoutManager = WrapContentLinearLayoutManager(this)
        binding.questionTypeList.adapter = adapter
        adapter.setOnQuestionTypeClickListener(object : OnQuestionTypeClickListener {
            override fun onQuestionTypeClick(questionTypeBean: RegisterQuestionTypeBean) {
                onQuestionTypeSelected(questionTypeBean)
            }
        })
        binding.titleLayout.backButton.setOnClickListener { onBackPressed() }
    }

    private fun onQuestionTypeSelected(questionTypeBean: RegisterQuestionTypeBean) {
        DialogUtils.showCancelableDialog(this, false)
        disposables.add(
            ProfileRepository.getRegisterQuestions(questionTypeBean.categoryId)
                .map { opt ->
                    val questions = opt.questions
                    // Null questions become an empty list, which leads to the toast branch below
                    // instead of opening the screen.
                    val mappedList: List<RegisterQuestionDetailBean> = if (questions != null) {
                        questions.map { RegisterQuestionDetailBean(it) }
                    } else {
                        emptyList()
                    }
                    RegisterProgress().apply {
                        setQuestions(mappedList)
                        this.loginResponse = this@QuestionTypeActivity.loginResponse
                        this.color = questionTypeBean.backgroundColor
                        // The category response's qualifyMark is carried forward in the progress
                        // object's index.
                        this.index = opt.qualifyMark
                    }

                }.subscribe({ it ->
                    DialogUtils.dismissCustomDialog(this)
                    // Opens the detail screen only when at least one question was mapped.
                    if (it.questions.isNotEmpty()) {
                        RegisterQuestionDetailActivity.start(this, it)
                    } else {
                        ToastUtils.showShort("题目数获取异常")
                    }
                }, {
                    DialogUtils.dismissCustomDialog(this)
                })
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to binding inflates the layout here.
        setContentView(binding.root)
        StatusBarUtils.updateStatusBarTheme(this)
        // Views are set up before loading so the adapter is already attached when items arrive,
        // and the login data is read before any row can be tapped.
        setupViews()
        readIntentData()
        loadQuestionTypes()
    }

    override fun onDestroy() {
        // Closes a loading dialog that may still be open when the activity is destroyed.
        DialogUtils.dismissDialog(this)
        super.onDestroy()
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, readIntentData would keep reading the extras of the first intent.
        setIntent(intent)
        readIntentData()
        loadQuestionTypes()
    }
}
