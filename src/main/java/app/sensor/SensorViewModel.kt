/*
 * Holds sensor, consent and age-gate state as StateFlows and decides when data collection may
 * start. Construction runs in a fixed order: the age gate is evaluated, stored consent is loaded,
 * the sensor kit is started and profiled in a coroutine, and then maybeStartDataCollection checks
 * its gates. The age gate, consent and consent-version checks must all pass before the quirks
 * update check launches, and it launches at most once per instance. Profiling publishes a
 * capability whose tier, together with the stored warning flag, drives showDeviceWarning.
 */
package app.sensor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sensor2.AgeGateStatus
import app.sensor2.ConfigHolder
import app.sensor2.ConsentManager
import app.sensor2.QuirksUpdater
import co.touchlab.kermit.Logger
import com.galvotix.sensorkit.SensorKit
import com.galvotix.sensorkit.profile.DeviceTier
import com.galvotix.sensorkit.profile.SensorCapability
import com.galvotix.sensorkit.profile.SensorProfiler
import com.galvotix.sensorkit.profile.toCapability
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class SensorViewModel(
    val settings: MountingContract,
    val sensorKit: SensorKit,
    private val quirksUpdater: QuirksUpdater,
    val consentStore: ConsentManager,
    private val ageGateStore: ConfigHolder,
    private val sensorProfiler: SensorProfiler
) : ViewModel() {

    /**
     * simpleName is null for anonymous or local classes, so the literal is only a fallback tag.
     */
    private val logger = Logger.withTag(SensorViewModel::class.simpleName ?: "AppViewModel")

    private val accelBuffer = RingBuffer(29)
    private val gravityBuffer = RingBuffer(29)

    /**
     * Its source never changes, so the value stays SensorUiState; WhileSubscribed keeps the
     * upstream for 5 s after the last subscriber leaves.
     */
    private val uiState = MutableStateFlow(SensorUiState)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), SensorUiState)

    private val _pendingFlag = MutableStateFlow(false)

    private val _sensorStatusMessage = MutableStateFlow<String?>(null)
    val sensorStatusMessage: StateFlow<String?> = _sensorStatusMessage.asStateFlow()
    private val _retryCount = MutableStateFlow(0)
    val retryCount: StateFlow<Int> = _retryCount.asStateFlow()
    /**
     * Mutable and internal, so code in this module can set it directly; analyticsEnabled is the
     * read-only view.
     */
    @JvmField internal val _analyticsEnabled = MutableStateFlow(false)
    val analyticsEnabled: StateFlow<Boolean> = _analyticsEnabled.asStateFlow()
    private val _consentEnabled = MutableStateFlow(false)
    val consentEnabled: StateFlow<Boolean> = _consentEnabled.asStateFlow()
    private val _ageGateStatus = MutableStateFlow(AgeGateStatus.UNKNOWN)
    val ageGateStatus: StateFlow<AgeGateStatus> = _ageGateStatus.asStateFlow()
    private val _capabilityState = MutableStateFlow<SensorCapability?>(null)
    val capabilityState: StateFlow<SensorCapability?> = _capabilityState.asStateFlow()
    /**
     * Read once at construction; after that, only dismissDeviceWarning changes it.
     */
    private val _deviceWarningSeen = MutableStateFlow(
        settings.getBoolean("has_seen_device_warning", false)
    )
    val deviceWarningSeen: StateFlow<Boolean> = _deviceWarningSeen.asStateFlow()

    // Gates: the consent prompt check (ConsentPromptCheckJob) waits for motionReady; the device
    // warning is due once profiling puts the device in tier C, until it is dismissed.
    @JvmField
    val motionReady = MutableStateFlow(false)
    /**
     * A null capability, before profiling ends, gives false. Eagerly starts at once in
     * viewModelScope, so the value is current even with no collector. For example, tier C with
     * seen false gives true, and after dismissal it gives false.
     */
    val showDeviceWarning: StateFlow<Boolean> = combine(_capabilityState, _deviceWarningSeen) { capability, seen ->
        capability?.tier == DeviceTier.C && !seen
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun dismissDeviceWarning() {
        // Writes the same key the constructor reads, then updates the flow so the combined warning
        // turns false in the same session.
        settings.settings.putBoolean("has_seen_device_warning", true)
        _deviceWarningSeen.value = true
    }

    /**
     * Must stay above init, because Kotlin runs initializers and init blocks in source order.
     * Declared after init, its "= false" would run after maybeStartDataCollection and reset the
     * flag.
     */
    private var dataCollectionStarted = false

    init {
        logger.d("Initializing view model")
        // Both flows are set here because maybeStartDataCollection, called at the end of init,
        // reads them.
        _ageGateStatus.value = evaluateAgeGate()
        // Load persisted consent setting
        _consentEnabled.value = consentStore.isDataCollectionEnabled()
        
        try {
            // If start throws, the catch below skips the profiling launch; the collection gates
            // still run afterwards.
            sensorKit.start()

            // Profile sensor capability asynchronously (after sensorKit.start())
            viewModelScope.launch {
                try {
                    val deviceInfo = sensorKit.deviceInfo
                    val accelSource = sensorKit.rawAccelDataSource
                    val accelData = accelSource.data
                    val motionFlow = sensorKit.motionFlow()

                    val profile = sensorProfiler.profile(
                        info = deviceInfo,
                        accelFlow = accelData,
                        fusionFlow = motionFlow
                    )

                    val capability = profile.toCapability()
                    _capabilityState.value = capability

                    logger.i { 
                        "Profile complete: tier=${capability.tier}, " +
                        "fusion=${profile.fusionStatus}" +
                        (profile.gravity?.let { ", gravity=${it.magnitudeMean}±${it.magnitudeStdDev} ok=${it.withinTolerance}" } ?: "") +
                        ", duration=${profile.profilingDurationMs}ms, " +
                        "reason=${capability.reason}"
                    }
                } catch (e: Exception) {
                    logger.e(e) { "Sensor profiling failed" }
                    // Any profiling exception publishes a tier C capability with a sample rate of
                    // -1 and the error in reason. This makes showDeviceWarning true unless it was
                    // already dismissed.
                    _capabilityState.value = SensorCapability(
                        tier = DeviceTier.C,
                        fusionAvailable = false,
                        actualSampleRate = -1f,
                        estimatedNoiseFloor = 0f,
                        reason = "Sensor profiling failed: ${e.message}"
                    )
                }
            }
        } catch (e: Exception) {
            val message = "Failed to start sensors: ${e.message}"
            logger.e(message)
            // capabilityState stays null on this path, so no device warning follows; only this
            // message reports the failure.
            _sensorStatusMessage.value = "Motion sensors unavailable. Please check device capabilities."
        }
        // Runs whether or not the sensors started.
        maybeStartDataCollection()
    }

    val toggleState = MutableStateFlow(false)

    /**
     * A verified store gives PASSED. If a lockout time is set and not yet past, the result is
     * LOCKED; once it has passed, the attempt state is reset and evaluation continues. With no
     * stored birth year the result is UNKNOWN; otherwise the age is worked out from the stored
     * year and month.
     */
    fun evaluateAgeGate(): AgeGateStatus {
        val todayLocal = Instant.fromEpochMilliseconds(Clock.System.now().toEpochMilliseconds())
            .toLocalDateTime(TimeZone.currentSystemDefault())
        val currentYear = todayLocal.year
        val currentMonth = todayLocal.monthNumber

        val nowMs = Clock.System.now().toEpochMilliseconds()
        if (ageGateStore.isAgeGateVerified()) return AgeGateStatus.PASSED
        val lockoutUntil = ageGateStore.getAgeGateLockoutUntil()
        // 0 means no lockout has been recorded.
        if (lockoutUntil != 0L) {
            if (nowMs < lockoutUntil) return AgeGateStatus.LOCKED
            ageGateStore.resetAgeGateAttemptState()
        }

        val birthYear = ageGateStore.getAgeGateBirthYear() ?: return AgeGateStatus.UNKNOWN
        val birthMonth = ageGateStore.getAgeGateBirthMonth()
        val ageYears = currentYear - birthYear
        // The birthday only counts strictly after the birth month. A year difference of 18 with
        // current and birth month both 6 gives 17 and BLOCKED; a current month of 7 gives 18 and
        // PASSED.
        val adjustedAge = if (currentMonth > birthMonth) ageYears else ageYears - 1

        return if (adjustedAge >= 18) AgeGateStatus.PASSED else AgeGateStatus.BLOCKED
    }

    fun maybeStartDataCollection() {
        // Each failed check returns without setting the flag, so a later call can still start
        // collection.
        if (dataCollectionStarted) return
        if (_ageGateStatus.value != AgeGateStatus.PASSED) return
        if (!_consentEnabled.value) return
        val consentVersion = consentStore.getConsentVersion()
        // Minimum accepted consent version
        if (consentVersion < 3) return

        // Set before the launch, so repeat calls from submitAgeGate or setDataCollectionEnabled
        // never start a second check.
        dataCollectionStarted = true
        viewModelScope.launch {
            quirksUpdater.checkForUpdates()
        }
    }

    /** The age gate's entry: stores the birth date and decides again; a refusal counts an attempt. */
    fun submitAgeGate(month: Int, year: Int) {
        ageGateStore.setAgeGateBirthDate(month, year)
        // The first evaluation decides whether to record a blocked attempt; the second publishes
        // the status as the store reads after that recording.
        if (evaluateAgeGate() == AgeGateStatus.BLOCKED) ageGateStore.recordBlockedAttempt(Clock.System.now().toEpochMilliseconds())
        _ageGateStatus.value = evaluateAgeGate()
        maybeStartDataCollection()
    }

    /** Settings' data-collection switch: stores the consent choice; the gates above still decide. */
    fun setDataCollectionEnabled(enabled: Boolean) {
        consentStore.setConsent(enabled)
        _consentEnabled.value = enabled
        // Disabling does not undo anything already started, and dataCollectionStarted stays true.
        if (enabled) maybeStartDataCollection()
    }

    fun incrementRetryCount() {
        _retryCount.value = _retryCount.value + 1
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the kit that init started.
        sensorKit.stop()
    }

    // Settings -> Calibrate / Capture threshold: requests the Home screen takes up when it shows
    // again (it runs the calibration or the threshold capture, then clears the request).
    private val _calibrationRequested = MutableStateFlow(false)
    /**
     * StateFlow ignores equal values, so a second startCalibration while the flag is still true
     * emits nothing; a new request is only seen after a clear.
     */
    val calibrationRequested: StateFlow<Boolean> = _calibrationRequested.asStateFlow()
    private val _thresholdCaptureRequested = MutableStateFlow(false)
    val thresholdCaptureRequested: StateFlow<Boolean> = _thresholdCaptureRequested.asStateFlow()

    fun startCalibration() {
        _calibrationRequested.value = true
    }

    fun startThresholdCapture() {
        _thresholdCaptureRequested.value = true
    }

    fun clearCalibrationRequest() {
        _calibrationRequested.value = false
    }

    fun clearThresholdCaptureRequest() {
        _thresholdCaptureRequested.value = false
    }

    companion object
}

/** Fixed-capacity window of the most recent samples. */
class RingBuffer(private val capacity: Int) {
    private val samples = ArrayDeque<Float>(capacity)

    fun add(value: Float) {
        // When full, the oldest sample is dropped first. With a capacity of 29 holding 29 samples,
        // the next add removes the oldest and the size stays 29.
        if (samples.size == capacity) samples.removeFirst()
        samples.addLast(value)
    }
}

object SensorUiState
