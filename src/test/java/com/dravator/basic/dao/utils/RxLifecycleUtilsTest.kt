/*
 * Checks the two lifecycle binders of RxLifecycleUtils under Robolectric. One subject is composed
 * through both the context-bound and the view-bound transformer, and both subscriptions must
 * complete once the host activity and its fragment are destroyed. Contexts or views that are not
 * lifecycle providers must be rejected with IllegalArgumentException.
 */
package com.dravator.basic.dao.utils

import android.content.ContextWrapper
import com.dravator.basic.dao.wrapper.IBaseView
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RxLifecycleUtilsTest {

    /**
     * Being both an RxFragment and an IBaseView is what lets this fragment pass bindForView.
     */
    class ViewFragment : RxFragment(), IBaseView
    class Screen : RxAppCompatActivity()

    @Test
    fun streamsEndWhenActivityOrFragmentIsDestroyed() {
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        val fragment = ViewFragment()
        /**
         * commitNow attaches the fragment synchronously, so its lifecycle already follows the
         * activity when the streams are bound.
         */
        controller.get().supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        val source = PublishSubject.create<Int>()
        val byContext = source.compose(RxLifecycleUtils.bindForContext<Int>(controller.get())).test()
        val byView = source.compose(RxLifecycleUtils.bindForView<Int>(fragment)).test()
        source.onNext(1)
        /**
         * Destroying the activity also destroys the attached fragment, which ends both bound
         * streams. The last check shows that no subscriber is left on the subject.
         */
        controller.pause().stop().destroy()
        byContext.assertValues(1).assertComplete()
        byView.assertValues(1).assertComplete()
        assertTrue(!source.hasObservers())
    }

    @Test(expected = IllegalArgumentException::class)
    fun contextThatIsNoProviderThrows() {
        RxLifecycleUtils.bindForContext<Int>(ContextWrapper(RuntimeEnvironment.getApplication()))
    }

    @Test(expected = IllegalArgumentException::class)
    fun viewThatIsNoProviderThrows() {
        // An anonymous IBaseView is not a lifecycle provider and the second argument is null, so
        // the test expects the call to throw.
        RxLifecycleUtils.bindForViewOrFragment<Int>(object : IBaseView {}, null)
    }
}
