package com.dravator.basic.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.recycler.StatusBarHelper
import com.dravator.basic.core.R
import loadstate.LoadStateManager
import java.lang.reflect.ParameterizedType

/**
 * A screen whose content is a view binding VB. onCreate runs injectRouteParams(intent extras)
 * (false finishes the screen), initContent(), initViews() and initData().
 *
 * VB is found from the screen's type argument: its binding class, written by hand, must have a
 * static `inflate(LayoutInflater)` (Java static, or @JvmStatic in a Kotlin companion), like the
 * generated ones. No screen code is needed for it.
 */
abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseActivityKt() {
    lateinit var binding: VB

    /** The same binding, under the name newer screens use. */
    val viewBinding: VB
        get() = binding

    val activityContext: AppCompatActivity
        get() = this

    private var statusLayout: LoadStateManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!injectRouteParams(intent.extras)) {
            finish()
            return
        }
        if (supportsImmersive()) {
            StatusBarHelper.setup(this)
        }
        initContent()
        initViews(savedInstanceState)
        initData(savedInstanceState)
    }

    /** Reads the route's parameters; false means the screen can't show and finishes. */
    open fun injectRouteParams(bundle: Bundle?): Boolean = true

    open fun supportsImmersive(): Boolean = false

    /** Inflates VB and makes its root the content. */
    open fun initContent() {
        binding = inflateBinding()
        mRootView = binding.root
        rootView = mRootView
        setContentView(binding.root)
    }

    open fun initViews(bundle: Bundle?) {}

    open fun initData(bundle: Bundle?) {}

    /** The loading/empty state view; by default shown in the layout's @id/empty container. */
    open fun createStatusLayout(): LoadStateManager {
        return LoadStateManager.newBuilder()
            .setTargetView(findViewById<ViewGroup>(R.id.empty))
            .setOnRetryClickListener { retryLoad() }
            .build()
    }

    fun statusLayout(): LoadStateManager {
        return statusLayout ?: createStatusLayout().also { statusLayout = it }
    }

    /** The status layout's retry: shows loading; screens then load again. */
    open fun retryLoad() {
        statusLayout().showLoading()
    }

    fun replaceFragment(containerId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                for (arg in generic.actualTypeArguments) {
                    if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                        return arg.getMethod("inflate", LayoutInflater::class.java)
                            .invoke(null, layoutInflater) as VB
                    }
                }
            }
            type = type.superclass
        }
        throw IllegalStateException("${javaClass.name} names no ViewBinding type")
    }
}
