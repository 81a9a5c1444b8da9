/*
 * Builds the app's Hilt dependency graph: a singleton component that creates Retrofit clients,
 * encrypted preferences and repositories, with nested activity-retained, activity, fragment and
 * view-model components that each hold references to their parents. The singleton-level context
 * and the three repositories come from id-dispatching SwitchingProviders wrapped in DoubleCheck,
 * so each is built once per AppComponent and then reused. API clients, encrypted preference
 * instances and view models are created anew on every request. Control passes from Builder.build
 * to the retained builder, then to the activity, fragment and view-model builders, and those three
 * must receive their required argument before build().
 */
package com.garridex

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.auth.AuthenticationInterceptor
import app.auth.LoadCookiesInterceptor
import app.auth.SaveCookiesInterceptor
import app.repository.ApiRepository
import app.repository.FileRepository
import app.repository.TokenRepository
import com.garridex.activities.EdevletActivity
import com.garridex.activities.LoginActivity
import com.garridex.activities.NotificationDetailActivity
import com.garridex.activities.SplashActivity
import com.garridex.api.client.ApiClient
import com.garridex.api.client.TokenApiClient
import com.garridex.base.BaseActivity
import com.garridex.base.BaseFragment
import com.garridex.extensions.getBaseUrl
import com.garridex.fragments.CalendarFragment
import com.garridex.fragments.HomeFragment
import com.garridex.fragments.NotificationsFragment
import com.garridex.viewmodels.DocumentListViewModel
import com.garridex.viewmodels.DurusmaListViewModel
import com.garridex.viewmodels.FileListViewModel
import com.garridex.viewmodels.HomeViewModel
import com.garridex.viewmodels.LoginViewModel
import com.garridex.viewmodels.NotificationsViewModel
import com.garridex.viewmodels.ProfileViewModel
import com.garridex.viewmodels.SearchFileViewModel
import com.garridex.viewmodels.SplashViewModel
import com.garridex.viewmodels.TaraflarViewModel
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import components.ActivityC
import components.ActivityRetainedC
import components.FragmentC
import components.SingletonC
import components.ViewModelC
import dagger.hilt.android.internal.builders.ActivityComponentBuilder as HiltActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder as HiltActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder as HiltFragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder as HiltViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder
import dagger.internal.Preconditions
import dagger.internal.SetBuilder
import javax.inject.Provider
import modules.ApplicationModule
import modules.NetworkModule
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The constructor is private, so instances come only from Builder.build, which fills in default
 * network and application modules and requires the context module.
 */
class AppComponent private constructor(
    private val networkModule: NetworkModule,
    private val applicationModule: ApplicationModule,
    private val contextModule: ApplicationContextModule
) : SingletonC() {

    /**
     * Each id must match its branch in SwitchingProvider.get: 0 is Context, 1 is ApiRepository, 2
     * is FileRepository and 3 is TokenRepository. contextModule is a constructor property, so it
     * is already set when these initializers pass this.
     */
    private val contextProvider: Provider<Context> =
        DoubleCheck.provider(
            SwitchingProvider<Context>(
                this,
                0
            )
        )
    /**
     * DoubleCheck keeps the first result, so every view model that asks for it shares one
     * ApiRepository, whose ApiClient and preferences are made on that first get().
     */
    private val apiRepositoryProvider: Provider<ApiRepository> =
        DoubleCheck.provider(
            SwitchingProvider<ApiRepository>(
                this,
                1
            )
        )
    /**
     * Only needs the cached application Context.
     */
    private val fileRepositoryProvider: Provider<FileRepository> =
        DoubleCheck.provider(
            SwitchingProvider<FileRepository>(
                this,
                2
            )
        )
    /**
     * Cached as well, but its TokenApiClient is a different instance from the one inside
     * ApiRepository's AuthenticationInterceptor, because every createTokenApiClient call builds a
     * new client.
     */
    private val tokenRepositoryProvider: Provider<TokenRepository> =
        DoubleCheck.provider(
            SwitchingProvider<TokenRepository>(
                this,
                3
            )
        )


    /**
     * CelseApplication receives no injected fields from this component.
     */
    override fun injectApplication(application: CelseApplication) {}

    /**
     * Each call returns a new builder, and each build() on it makes a separate
     * ActivityRetainedComponent.
     */
    override fun activityRetainedComponentBuilder(): HiltActivityRetainedComponentBuilder =
        ActivityRetainedComponentBuilder(this)

    /**
     * Every call builds a new Gson, OkHttpClient and Retrofit service. OkHttp runs application
     * interceptors in the order they are added, so a request passes logging, then authentication,
     * then cookie loading, then Chucker. contextProvider.get() is safe to call here because
     * contextModule is set in the constructor.
     */
    private fun createApiClient(): ApiClient {
        val gson = GsonBuilder().create()

        val logging = HttpLoggingInterceptor()

        // With level NONE the logging interceptor writes nothing.
        logging.level = HttpLoggingInterceptor.Level.NONE

        // createEncryptedPreferences is called separately for each interceptor, so they hold
        // distinct SharedPreferences objects over the same encrypted file.
        val interceptorLoadCookie = LoadCookiesInterceptor(createEncryptedPreferences())
        // AuthenticationInterceptor gets its own TokenApiClient, which opens a further preferences
        // instance of its own.
        val interceptorAuthenticator =
            AuthenticationInterceptor(createEncryptedPreferences(), createTokenApiClient())
        val application = contextProvider.get()
        // Chucker records the HTTP traffic of this client and uses the application context for
        // that.
        val interceptorBuilder = ChuckerInterceptor.Builder(application)
        val collector = ChuckerCollector(application)

        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(interceptorAuthenticator)
            .addInterceptor(interceptorLoadCookie)
            .addInterceptor(interceptorBuilder.build())

        // Uses the same base URL, from getBaseUrl(), as createTokenApiClient.
        val apiClient = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient.build())
            .baseUrl(getBaseUrl())
            .build()
            .create(ApiClient::class.java)

        return apiClient
    }


    /**
     * Each call derives a key spec for AES in GCM mode with no padding and a 256-bit key, gets the
     * master key under the default alias (MasterKey creates it in the Android Keystore if it is
     * absent), and opens the encrypted file. Preference names are encrypted with deterministic
     * AES256-SIV so the same name can be looked up again; values use AES256-GCM. Callers each get
     * a new instance, but all of them read and write the same file with the same key.
     */
    private fun createEncryptedPreferences(): SharedPreferences {
        val ctx = contextProvider.get()
        val spec = KeyGenParameterSpec.Builder(
            MasterKey.DEFAULT_MASTER_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()

        val masterKey = MasterKey.Builder(ctx).run {
            setKeyGenParameterSpec(spec)
            build()
        }

        // Changing this file name would point every caller at a new, empty file, and values stored
        // under the old name would no longer be found.
        return EncryptedSharedPreferences.create(
            ctx,
            "f7030bbbeded73039b3f73abcffe768e",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    }

    /**
     * Unlike createApiClient, this client has no authentication, cookie-loading or Chucker
     * interceptor; it only saves cookies. Calls that AuthenticationInterceptor makes through it
     * therefore never pass back through AuthenticationInterceptor.
     */
    private fun createTokenApiClient(): TokenApiClient {
        val gson = GsonBuilder().create()

        val logging = HttpLoggingInterceptor()

        logging.level = HttpLoggingInterceptor.Level.NONE

        // SaveCookiesInterceptor writes into the same encrypted file that LoadCookiesInterceptor
        // reads in createApiClient.
        val encryptedPreferences = createEncryptedPreferences()

        val interceptorSaveCookie = SaveCookiesInterceptor(encryptedPreferences)


        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(interceptorSaveCookie)

        val apiClient = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient.build())
            .baseUrl(getBaseUrl())
            .build()
            .create(TokenApiClient::class.java)

        return apiClient
    }

    /**
     * A single provider class serves all four singleton bindings and dispatches on id in get(). It
     * does no caching itself; single instances come only from the DoubleCheck wrapping of the
     * fields.
     */
    private class SwitchingProvider<T>(
        private val appComponent: AppComponent,
        private val id: Int
    ) : Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T =
            when (id) {
                // The Application comes from contextModule, and its applicationContext is what
                // gets returned.
                0 -> provideApplicationContext(appComponent) as T
                1 -> provideApiRepository(appComponent) as T
                2 -> provideFileRepository(appComponent) as T
                3 -> provideTokenRepository(appComponent) as T
                else -> throw AssertionError(id)
            }
    }

    /**
     * These provide functions live in the companion so they can reach the component's private
     * members through the passed instance.
     */
    companion object {
        private fun provideApplicationContext(
            appComponent: AppComponent
        ): Context =
            ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule).applicationContext

        /**
         * Runs once per AppComponent because of DoubleCheck; the ApiClient and preferences it
         * creates stay inside that one repository.
         */
        private fun provideApiRepository(
            appComponent: AppComponent
        ): ApiRepository =
            ApiRepository(
                appComponent.createApiClient(),
                appComponent.createEncryptedPreferences()
            )

        /**
         * The trailing comma is only syntax; the repository's single argument is the cached
         * Context.
         */
        private fun provideFileRepository(
            appComponent: AppComponent
        ): FileRepository =
            FileRepository(
                appComponent.contextProvider.get(),
            )

        /**
         * Runs once per AppComponent, creating its own TokenApiClient and preferences instance.
         */
        private fun provideTokenRepository(
            appComponent: AppComponent
        ): TokenRepository =
            TokenRepository(
                appComponent.createTokenApiClient(),
                appComponent.createEncryptedPreferences()
            )
    }

    /**
     * Every call to build() creates a new retained component.
     */
    private class ActivityRetainedComponentBuilder(
        private val appComponent: AppComponent
    ) : HiltActivityRetainedComponentBuilder {

        /**
         * A new ActivityRetainedComponent is created on every call, each with its own lifecycle
         * object.
         */
        override fun build(): dagger.hilt.android.components.ActivityRetainedComponent = ActivityRetainedComponent(appComponent)
    }

    /**
     * Holds the retained lifecycle and passes itself to the activity components it creates, so
     * activities built from it share this component.
     */
    private class ActivityRetainedComponent(
        private val appComponent: AppComponent
    ) : ActivityRetainedC() {

        /**
         * DoubleCheck makes the lifecycle a single object for as long as this component lives; the
         * id 0 is not read by this SwitchingProvider's get().
         */
        private val lifecycleProvider: Provider<Any> =
            DoubleCheck.provider(
                SwitchingProvider<Any>(
                    appComponent,
                    this,
                    0
                )
            )

        /**
         * Each call returns a new builder linked to this retained component.
         */
        override fun activityComponentBuilder(): HiltActivityComponentBuilder =
            ActivityComponentBuilder(appComponent, this)

        /**
         * The cast holds because get() returns an ActivityRetainedComponentManager lifecycle
         * instance.
         */
        override fun getActivityRetainedLifecycle(): dagger.hilt.android.ActivityRetainedLifecycle =
            lifecycleProvider.get() as dagger.hilt.android.ActivityRetainedLifecycle

        /**
         * get() creates a new lifecycle instance whenever it runs, so the one-per-component rule
         * depends entirely on the DoubleCheck wrapper.
         */
        private class SwitchingProvider<T>(
            appComponent: AppComponent,
            activityRetainedComponent: ActivityRetainedComponent,
            private val id: Int
        ) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T =
                dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance() as T
        }
    }

    /**
     * Created per view model with that view model's SavedStateHandle. These providers are not
     * wrapped in DoubleCheck.provider, so every get() constructs a new view model.
     */
    private class ViewModelComponent(
        private val appComponent: AppComponent,
        private val activityRetainedComponent: ActivityRetainedComponent,
        private val savedStateHandle: SavedStateHandle
    ) : ViewModelC() {

        /**
         * Ids 0 to 9 must match the branches of this class's SwitchingProvider.get. Because these
         * providers are unwrapped, two get() calls on one provider return two view models.
         */
        private val documentListViewModelProvider: Provider<DocumentListViewModel> =
            SwitchingProvider<DocumentListViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                0
            )
        private val durusmaListViewModelProvider: Provider<DurusmaListViewModel> =
            SwitchingProvider<DurusmaListViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                1
            )
        private val fileListViewModelProvider: Provider<FileListViewModel> =
            SwitchingProvider<FileListViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                2
            )
        private val homeViewModelProvider: Provider<HomeViewModel> =
            SwitchingProvider<HomeViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                3
            )
        private val loginViewModelProvider: Provider<LoginViewModel> =
            SwitchingProvider<LoginViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                4
            )
        private val notificationsViewModelProvider: Provider<NotificationsViewModel> =
            SwitchingProvider<NotificationsViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                5
            )
        private val profileViewModelProvider: Provider<ProfileViewModel> =
            SwitchingProvider<ProfileViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                6
            )
        private val searchFileViewModelProvider: Provider<SearchFileViewModel> =
            SwitchingProvider<SearchFileViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                7
            )
        private val splashViewModelProvider: Provider<SplashViewModel> =
            SwitchingProvider<SplashViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                8
            )
        private val taraflarViewModelProvider: Provider<TaraflarViewModel> =
            SwitchingProvider<TaraflarViewModel>(
                appComponent,
                activityRetainedComponent,
                this,
                9
            )

        /**
         * Keys must equal the view models' fully qualified class names and the set built in
         * ActivityComponent.getViewModelFactory; a view model missing from either cannot be
         * created by the factory. The capacity of 10 matches the ten entries. The cast from
         * Map<String, Any> is unchecked, so a value that is not a Provider would fail only when
         * used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
            val viewModels = MapBuilder.newMapBuilder<String, Any>(10)
            viewModels.put(
                "com.garridex.viewmodels.DocumentListViewModel",
                documentListViewModelProvider
            )
            viewModels.put(
                "com.garridex.viewmodels.DurusmaListViewModel",
                durusmaListViewModelProvider
            )
            viewModels.put("com.garridex.viewmodels.FileListViewModel", fileListViewModelProvider)
            viewModels.put("com.garridex.viewmodels.HomeViewModel", homeViewModelProvider)
            viewModels.put("com.garridex.viewmodels.LoginViewModel", loginViewModelProvider)
            viewModels.put(
                "com.garridex.viewmodels.NotificationsViewModel",
                notificationsViewModelProvider
            )
            viewModels.put("com.garridex.viewmodels.ProfileViewModel", profileViewModelProvider)
            viewModels.put(
                "com.garridex.viewmodels.SearchFileViewModel",
                searchFileViewModelProvider
            )
            viewModels.put("com.garridex.viewmodels.SplashViewModel", splashViewModelProvider)
            viewModels.put("com.garridex.viewmodels.TaraflarViewModel", taraflarViewModelProvider)
            return viewModels.build() as Map<String, Provider<ViewModel>>
        }

        /**
         * Only viewModelComponent and id are kept; the other two constructor arguments are not
         * stored.
         */
        private class SwitchingProvider<T>(
            appComponent: AppComponent,
            activityRetainedComponent: ActivityRetainedComponent,
            private val viewModelComponent: ViewModelComponent,
            private val id: Int
        ) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T =
                when (id) {
                    // An id outside 0 to 9 reaches the else branch and throws AssertionError with
                    // that id.
                    0 -> createDocumentListViewModel(viewModelComponent) as T
                    1 -> createDurusmaListViewModel(viewModelComponent) as T
                    2 -> createFileListViewModel(viewModelComponent) as T
                    3 -> createHomeViewModel(viewModelComponent) as T
                    4 -> createLoginViewModel(viewModelComponent) as T
                    5 -> createNotificationsViewModel(viewModelComponent) as T
                    6 -> createProfileViewModel(viewModelComponent) as T
                    7 -> createSearchFileViewModel(viewModelComponent) as T
                    8 -> createSplashViewModel(viewModelComponent) as T
                    9 -> createTaraflarViewModel(viewModelComponent) as T
                    else -> throw AssertionError(id)
                }
        }

        /**
         * Every create function reads repositories through the cached singleton providers but
         * calls createApiClient or createEncryptedPreferences directly, so those arguments are new
         * for each view model.
         */
        companion object {
            /**
             * Shares the singleton ApiRepository and FileRepository and gets a fresh preferences
             * instance.
             */
            private fun createDocumentListViewModel(
                viewModelComponent: ViewModelComponent
            ): DocumentListViewModel =
                DocumentListViewModel(
                    viewModelComponent.appComponent.apiRepositoryProvider.get(),
                    viewModelComponent.appComponent.fileRepositoryProvider.get(),
                    viewModelComponent.appComponent.createEncryptedPreferences()
                )

            private fun createDurusmaListViewModel(
                viewModelComponent: ViewModelComponent
            ): DurusmaListViewModel =
                DurusmaListViewModel(
                    viewModelComponent.appComponent.apiRepositoryProvider.get()
                )

            /**
             * Receives the shared ApiRepository plus a separate ApiClient of its own, which has
             * its own OkHttpClient.
             */
            private fun createFileListViewModel(
                viewModelComponent: ViewModelComponent
            ): FileListViewModel =
                FileListViewModel(
                    viewModelComponent.appComponent.apiRepositoryProvider.get(),
                    viewModelComponent.appComponent.createApiClient(),
                )

            /**
             * HomeViewModel is the only view model here that takes the SavedStateHandle stored in
             * this component.
             */
            private fun createHomeViewModel(
                viewModelComponent: ViewModelComponent
            ): HomeViewModel =
                HomeViewModel(
                    viewModelComponent.savedStateHandle,
                    viewModelComponent.appComponent.apiRepositoryProvider.get(),
                    viewModelComponent.appComponent.createEncryptedPreferences()
                )

            /**
             * Uses the cached TokenRepository, so login shares token state with SplashViewModel.
             */
            private fun createLoginViewModel(
                viewModelComponent: ViewModelComponent
            ): LoginViewModel =
                LoginViewModel(
                    viewModelComponent.appComponent.tokenRepositoryProvider.get()
                )

            /**
             * Like FileListViewModel, it gets a new ApiClient alongside the shared repository.
             */
            private fun createNotificationsViewModel(
                viewModelComponent: ViewModelComponent
            ): NotificationsViewModel =
                NotificationsViewModel(
                    viewModelComponent.appComponent.apiRepositoryProvider.get(),
                    viewModelComponent.appComponent.createApiClient()
                )

            private fun createProfileViewModel(
                viewModelComponent: ViewModelComponent
            ): ProfileViewModel =
                ProfileViewModel(
                    viewModelComponent.appComponent.apiRepositoryProvider.get(),
                    viewModelComponent.appComponent.createEncryptedPreferences()
                )

            private fun createSearchFileViewModel(
                viewModelComponent: ViewModelComponent
            ): SearchFileViewModel =
                SearchFileViewModel(
                    viewModelComponent.appComponent.apiRepositoryProvider.get()
                )

            /**
             * Gets a fresh preferences instance together with the same TokenRepository that
             * LoginViewModel uses.
             */
            private fun createSplashViewModel(
                viewModelComponent: ViewModelComponent
            ): SplashViewModel =
                SplashViewModel(
                    viewModelComponent.appComponent.createEncryptedPreferences(),
                    viewModelComponent.appComponent.tokenRepositoryProvider.get()
                )

            private fun createTaraflarViewModel(
                viewModelComponent: ViewModelComponent
            ): TaraflarViewModel =
                TaraflarViewModel(
                    viewModelComponent.appComponent.apiRepositoryProvider.get(),
                )
        }
    }

    /**
     * The activity argument is accepted but not stored; injection uses only appComponent.
     */
    private class ActivityComponent(
        private val appComponent: AppComponent,
        private val activityRetainedComponent: ActivityRetainedComponent,
        activity: Activity
    ) : ActivityC() {

        /**
         * Builds the key set and a new ViewModelComponentBuilder on every call. The factory later
         * gives that builder a SavedStateHandle before build(), so each view model gets its own
         * ViewModelComponent. Set capacity 10 matches the ten names, which must stay identical to
         * those in getHiltViewModelMap.
         */
        override fun getViewModelFactory(): DefaultViewModelFactories.InternalFactoryFactory {
            val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule)
            val viewModelKeys = SetBuilder.newSetBuilder<String>(10)
            viewModelKeys.add("com.garridex.viewmodels.DocumentListViewModel")
            viewModelKeys.add("com.garridex.viewmodels.DurusmaListViewModel")
            viewModelKeys.add("com.garridex.viewmodels.FileListViewModel")
            viewModelKeys.add("com.garridex.viewmodels.HomeViewModel")
            viewModelKeys.add("com.garridex.viewmodels.LoginViewModel")
            viewModelKeys.add("com.garridex.viewmodels.NotificationsViewModel")
            viewModelKeys.add("com.garridex.viewmodels.ProfileViewModel")
            viewModelKeys.add("com.garridex.viewmodels.SearchFileViewModel")
            viewModelKeys.add("com.garridex.viewmodels.SplashViewModel")
            viewModelKeys.add("com.garridex.viewmodels.TaraflarViewModel")
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                application,
                viewModelKeys.build(),
                ViewModelComponentBuilder(
                    appComponent,
                    activityRetainedComponent
                )
            )
        }

        /**
         * Every activity injection below opens a new preferences instance over the shared
         * encrypted file.
         */
        override fun injectEdevletActivity(activity: EdevletActivity) {
            activity.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        override fun injectSplashActivity(activity: SplashActivity) {
            activity.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        override fun injectBaseActivity(activity: BaseActivity) {
            activity.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        override fun injectNotificationDetailActivity(activity: NotificationDetailActivity) {
            activity.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        override fun injectLoginActivity(activity: LoginActivity) {
            activity.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        /**
         * Each call returns a new builder that still needs fragment() before build().
         */
        override fun fragmentComponentBuilder(): HiltFragmentComponentBuilder =
            FragmentComponentBuilder(
                appComponent,
                activityRetainedComponent,
                this
            )
    }

    /**
     * savedStateHandle() must come before build(). Without a handle build() cannot finish, because !! throws if
     * checkBuilderRequirement has not already. A later savedStateHandle() replaces the stored handle.
     */
    private class ViewModelComponentBuilder(
        private val appComponent: AppComponent,
        private val activityRetainedComponent: ActivityRetainedComponent,
        private var savedStateHandle: SavedStateHandle? = null
    ) : HiltViewModelComponentBuilder {

        /**
         * Returns this so Hilt can chain build() straight after.
         */
        override fun savedStateHandle(handle: SavedStateHandle): HiltViewModelComponentBuilder {
            savedStateHandle = handle
            return this
        }

        override fun build(): dagger.hilt.android.components.ViewModelComponent {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
            return ViewModelComponent(
                appComponent,
                activityRetainedComponent,
                savedStateHandle!!
            )
        }
    }

    /**
     * Same contract as the activity builder: fragment() must come before build(), and a later
     * fragment() call replaces the stored one.
     */
    private class FragmentComponentBuilder(
        private val appComponent: AppComponent,
        private val activityRetainedComponent: ActivityRetainedComponent,
        private val activityComponent: ActivityComponent,
        private var fragment: Fragment? = null
    ) : HiltFragmentComponentBuilder {

        override fun fragment(fragment: Fragment): HiltFragmentComponentBuilder {
            this.fragment = fragment
            return this
        }

        /**
         * Only activityComponent is passed on; activityRetainedComponent stays in the builder.
         */
        override fun build(): dagger.hilt.android.components.FragmentComponent {
            Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
            return FragmentComponent(
                appComponent,
                activityComponent,
                fragment!!
            )
        }
    }

    /**
     * The fragment is not stored, and injected fields come only from appComponent.
     */
    private class FragmentComponent(
        private val appComponent: AppComponent,
        private val activityComponent: ActivityComponent,
        fragment: Fragment
    ) : FragmentC() {

        /**
         * Each fragment injection gets a new preferences instance over the same encrypted file.
         */
        override fun injectNotificationsFragment(fragment: NotificationsFragment) {
            fragment.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        override fun injectHomeFragment(fragment: HomeFragment) {
            fragment.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        override fun injectCalendarFragment(fragment: CalendarFragment) {
            fragment.sharedPreferences = appComponent.createEncryptedPreferences()
        }

        /**
         * Delegates to the activity's factory, so fragments see the same view model keys and the
         * same retained component as their activity.
         */
        override fun getViewModelFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            activityComponent.getViewModelFactory()

        /**
         * BaseFragment has no fields set here.
         */
        override fun injectBaseFragment(fragment: BaseFragment) {}
    }

    /**
     * Same contract again: the activity must be set before build().
     */
    private class ActivityComponentBuilder(
        private val appComponent: AppComponent,
        private val activityRetainedComponent: ActivityRetainedComponent,
        private var activity: Activity? = null
    ) : HiltActivityComponentBuilder {

        /**
         * A later call replaces the stored activity, and returning this allows chaining.
         */
        override fun activity(activity: Activity): HiltActivityComponentBuilder {
            this.activity = activity
            return this
        }

        override fun build(): dagger.hilt.android.components.ActivityComponent {
            Preconditions.checkBuilderRequirement(activity, Activity::class.java)
            return ActivityComponent(
                appComponent,
                activityRetainedComponent,
                activity!!
            )
        }
    }



    /**
     * The internal constructor keeps creation inside this module, and contextModule is the only
     * module with a setter.
     */
    class Builder internal constructor() {

        private var networkModule: NetworkModule? = null
        private var applicationModule: ApplicationModule? = null
        private var contextModule: ApplicationContextModule? = null

        fun contextModule(contextModule: ApplicationContextModule) =
            apply { this.contextModule = contextModule }

        /**
         * Missing modules are filled in and stored on the first call, so a second build() on the
         * same Builder reuses those same NetworkModule and ApplicationModule instances for a new
         * AppComponent.
         */
        fun build(): SingletonC {
            if (null == networkModule)
                networkModule = NetworkModule(0)
            if (null == applicationModule)
                applicationModule = ApplicationModule()
            // contextModule is required. Without it build() cannot finish, because !! throws if
            // checkBuilderRequirement has not already.
            Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule::class.java)

            return AppComponent(
                networkModule!!,
                applicationModule!!,
                contextModule!!
            )
        }
    }
}
