/*
 * Turns the back camera into a QR scanner: CameraX streams a preview and analyses frames on one
 * worker thread, ZXing decodes the luminance plane, and the first non-blank text is posted to the
 * main thread. There a confirm dialog holds the code in scannedCode. Activate sends the code
 * through LoginWithNoPasswordParser; Cancel or a failed request clears it and lets scanning
 * resume. isCodeHandled is the gate shared by the analyser thread and the main thread, and
 * onDestroyView releases the camera, the executor and the binding.
 */
package com.daldatro.dovechannel.view.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.databinding.FragmentActivateDeviceBinding
import com.daldatro.dovechannel.parser.LoginWithNoPasswordParser
import com.daldatro.dovechannel.utils.AlertDialogUtils
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.activity.LoginActivity
import com.daldatro.dovechannel.view.activity.RegistrationActivity
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Activates another device (a TV) for the signed-in account: the camera reads the QR code the TV
 * shows, and its text is sent as the activation code. Guests see a sign-in prompt instead of the
 * camera.
 */
class ActivateDeviceFragment : Fragment() {

    private var _binding: FragmentActivateDeviceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; code that may run later checks _binding
     * for null first.
     */
    private val binding get() = _binding!!

    private var cameraExecutor: ExecutorService? = null
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Set once a code was read, so frames analysed meanwhile do not open a second dialog.
     */
    @Volatile
    private var isCodeHandled = false
    /**
     * Holds the code between the dialog and the activation request; it is trimmed when set.
     */
    private var scannedCode = ""

    /**
     * With the hints limited to QR_CODE, the reader does not try other barcode formats on every
     * frame.
     */
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
    }

    /**
     * Registered at construction, as the Activity Result API requires; a refusal leaves the camera
     * off and shows the permission text.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                startCamera()
            } else {
                binding.scanDevicesTxt.text = getString(R.string.camera_permission_needed)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentActivateDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener { onBackClicked() }
        binding.signUptxt.setOnClickListener { openRegistration(it) }
        binding.submitBtn.setOnClickListener { openSignIn() }

        // Activation needs an account: a guest gets the sign-in prompt and no camera.
        if (getUserEmail() == "") {
            binding.scanLl.visibility = View.GONE
            binding.signInLL.visibility = View.VISIBLE
        } else {
            // Signed-in users get the scan area and the moving scan line, and the permission check
            // then starts the camera.
            binding.signInLL.visibility = View.GONE
            binding.scanLl.visibility = View.VISIBLE
            binding.barcodeLine.startAnimation(
                AnimationUtils.loadAnimation(requireContext(), R.anim.scanner_animation)
            )
            checkCameraPermission()
        }
    }

    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startCamera() {
        // Each start makes a fresh single-thread executor, so frames are analysed one at a time.
        cameraExecutor = Executors.newSingleThreadExecutor()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor because binding touches views and the fragment's
        // view lifecycle.
        cameraProviderFuture.addListener(
            { bindCameraUseCases(cameraProviderFuture) },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Binds the preview and the QR analyser to this fragment's view lifecycle once the camera
     * provider is ready.
     */
    private fun bindCameraUseCases(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // The provider may become ready after the view is destroyed, and then nothing is bound.
        if (_binding == null) return
        try {
            val provider = cameraProviderFuture.get()
            cameraProvider = provider
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.cameraView.surfaceProvider)

            // KEEP_ONLY_LATEST drops frames that arrive while one is being analysed, so decoding
            // never queues behind the camera.
            val imageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            imageAnalysis.setAnalyzer(cameraExecutor!!) { image -> analyseFrame(image) }

            // Unbinding first clears use cases left from an earlier start before the new pair is
            // bound.
            provider.unbindAll()
            // Because it is tied to viewLifecycleOwner, the camera stops with the fragment's view
            // rather than with the fragment.
            provider.bindToLifecycle(
                viewLifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                imageAnalysis
            )
        } catch (e: Exception) {
            Log.e("ActivateDevice", "Camera binding failed", e)
            binding.scanDevicesTxt.text = getString(R.string.camera_unavailable)
        }
    }

    /**
     * Reads the luminance plane of one frame; a QR code found in it is handed to the main thread.
     */
    private fun analyseFrame(image: ImageProxy) {
        try {
            // Once a code was taken, later frames are closed unread in finally.
            if (isCodeHandled) return
            val plane = image.planes[0]
            val buffer = plane.buffer
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            // Plane 0 of the YUV frame is luminance, and rowStride is used as the data width
            // because rows may carry padding. Example: width 640 with rowStride 704 makes ZXing
            // read row y from byte 704*y and use its first 640 bytes.
            val source = PlanarYUVLuminanceSource(
                data, plane.rowStride, image.height, 0, 0, image.width, image.height, false
            )
            // decodeWithState reuses the hints set at construction instead of setting them on
            // every call.
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            val codes = listOf(result.text)
            // Several frames may post before the flag is set, so handleScannedCodes checks it
            // again on the main thread.
            binding.root.post { handleScannedCodes(codes) }
        } catch (e: NotFoundException) {
            // No code in this frame.
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // reset and close run for every frame, whether or not a code was found; CameraX
            // delivers further frames only after each ImageProxy is closed.
            reader.reset()
            image.close()
        }
    }

    private fun handleScannedCodes(codes: List<String>) {
        if (isCodeHandled || _binding == null) return
        // A blank result returns without setting the flag, so scanning keeps going.
        val code = codes.firstOrNull { it.isNotBlank() } ?: return
        isCodeHandled = true
        scannedCode = code.trim()
        // Outside touches do not dismiss the dialog, so scanning stays paused until Activate or
        // Cancel is chosen.
        AlertDialogUtils.Builder(requireContext())
            .setTitle(getString(R.string.activate_device_title))
            .setMessage(getString(R.string.activate_device_message))
            .setPositiveBtnText(getString(R.string.activate_text))
            .setNegativeBtnText(getString(R.string.cancel_text))
            .setSingleBtnShow(false)
            .setCancelableOnTouchOutside(false)
            .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                override fun OnClick() {
                    onActivateClicked()
                }
            })
            .OnNegativeClicked(object : AlertDialogUtils.AlertDialogListener {
                override fun OnClick() {
                    onCancelClicked()
                }
            })
            .build()
    }

    private fun onActivateClicked() {
        showProgress(requireContext())
        // The callback is posted to the main looper because the result handler touches views and
        // shows a toast.
        LoginWithNoPasswordParser().loginWithNoPass(scannedCode) { status, message ->
            Handler(Looper.getMainLooper()).post { handleSignInResult(status, message) }
        }
    }

    /**
     * Scanning starts again for another code.
     */
    private fun onCancelClicked() {
        scannedCode = ""
        isCodeHandled = false
    }

    private fun handleSignInResult(status: Boolean, message: String) {
        // The progress is hidden before the binding check, so it is removed even when the view is
        // already gone.
        hideProgress()
        if (_binding == null) return
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        if (status) {
            binding.scanDevicesTxt.text = getString(R.string.device_activated)
            // On success the fragment pops itself off the back stack; on failure the code is
            // dropped and scanning resumes.
            onBackClicked()
        } else {
            onCancelClicked()
        }
    }

    private fun openRegistration(view: View) {
        startActivity(Intent(requireActivity(), RegistrationActivity::class.java))
    }

    private fun openSignIn() {
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
    }

    private fun onBackClicked() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The camera use cases are unbound and the analyser thread is shut down; the binding is
        // dropped last.
        cameraProvider?.unbindAll()
        cameraExecutor?.shutdown()
        _binding = null
    }
}
