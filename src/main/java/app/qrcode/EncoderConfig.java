/*
 * Configurator that hands a builder one encoder for each listed model or UI class, and converts
 * values by casting them to byte arrays. Three tagged instances are built eagerly as constants,
 * and an instance with tag 0 is created lazily by ensureDefault. registerEncoders passes each
 * class with the INSTANCE singleton of its encoder, so one call loads every listed encoder class
 * and runs its static initializer. Several classes share the generic encoders in this package,
 * such as FourEntryEncoder and SixEntryEncoder, instead of an encoder named after them.
 */
package app.qrcode;

import config.Configurator;
import registry.Builder;

public final class EncoderConfig implements Configurator {
  /**
   * Starts null and is set by ensureDefault to an instance with tag 0; it is public and not final,
   * so other code can also replace it.
   */
  public static EncoderConfig defaultInstance;
  /**
   * Tags 1 to 3 are built when the class initializes; none of them uses tag 0, the value
   * ensureDefault gives.
   */
  public static final EncoderConfig TAG_ONE = new EncoderConfig(1);
  public static final EncoderConfig TAG_TWO = new EncoderConfig(2);
  public static final EncoderConfig TAG_THREE = new EncoderConfig(3);
  /**
   * Read only by apply, where both switch branches perform the same cast, so the tag does not
   * change the result.
   */
  public final int tag;

  public EncoderConfig(int tag) {
    this.tag = tag;
  }

  /**
   * Creates the tag 0 instance only while defaultInstance is null; the method is synchronized on
   * the class, so two threads calling it together cannot both see null and each build an instance.
   * Later calls leave the existing instance in place.
   */
  public static synchronized void ensureDefault() {
    if (defaultInstance == null) {
      defaultInstance = new EncoderConfig(0);
    }
  }

  /**
   * Passes the builder one class and encoder pair per line, in the order written; what the builder
   * does with the pairs, including a class given twice, is up to Builder.
   */
  public void registerEncoders(Builder builder) {
    // Reading SessionInfoEncoder.INSTANCE, like every INSTANCE read below, initializes that
    // encoder class if it is not yet initialized, so the static descriptor blocks of the encoders
    // run here at the latest.
    builder.register(SessionInfo.class, SessionInfoEncoder.INSTANCE);
    builder.register(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
    builder.register(SdkInfo.class, SdkInfoEncoder.INSTANCE);
    builder.register(AboutScreen.class, AboutScreenEncoder.INSTANCE);
    builder.register(AppInfo.class, AppInfoEncoder.INSTANCE);
    builder.register(ModelInfo.class, ModelInfoEncoder.INSTANCE);
    builder.register(BitmapComposables.class, BitmapComposablesEncoder.INSTANCE);
    builder.register(ImageInfo.class, ImageInfoEncoder.INSTANCE);
    builder.register(InferenceStats.class, InferenceStatsEncoder.INSTANCE);
    builder.register(RandomRangeKt.class, RandomRangeKtEncoder.INSTANCE);
    builder.register(FunctionsRegistry.class, FunctionsRegistryEncoder.INSTANCE);
    builder.register(DetectorOptions.class, DetectorOptionsEncoder.INSTANCE);
    builder.register(ErrorInfo.class, ErrorInfoEncoder.INSTANCE);
    builder.register(LatencyStats.class, LatencyStatsEncoder.INSTANCE);
    builder.register(PipelineStats.class, PipelineStatsEncoder.INSTANCE);
    // CompositeUtils is paired with SixEntryAltEncoder rather than an encoder of its own name;
    // that encoder's static block declares field tags 1 to 6.
    builder.register(CompositeUtils.class, SixEntryAltEncoder.INSTANCE);
    builder.register(FrameInfo.class, FrameInfoEncoder.INSTANCE);
    builder.register(ComposeHostKt.class, ComposeHostKtEncoder.INSTANCE);
    builder.register(PermissionStateKt.class, PermissionStateKtEncoder.INSTANCE);
    builder.register(ResultSummary.class, ResultSummaryEncoder.INSTANCE);
    builder.register(ReaderExtKt.class, ReaderExtKtEncoder.INSTANCE);
    builder.register(CropInfo.class, CropInfoEncoder.INSTANCE);
    builder.register(ByteRangeUtilsKt.class, ByteRangeUtilsKtEncoder.INSTANCE);
    builder.register(DownloadInfo.class, DownloadInfoEncoder.INSTANCE);
    builder.register(UrlScreenKt.class, UrlScreenKtEncoder.INSTANCE);
    builder.register(AppContentKt.class, AppContentKtEncoder.INSTANCE);
    builder.register(QrCodeScreenKt.class, QrCodeScreenKtEncoder.INSTANCE);
    // UsageEvent uses TwoEntryEncoder, whose descriptors cover tags 1 and 2.
    builder.register(UsageEvent.class, TwoEntryEncoder.INSTANCE);
    // BarcodeOptions uses SixEntryEncoder, a second six-tag encoder separate from
    // SixEntryAltEncoder, so the two six-field registrations do not share an instance.
    builder.register(BarcodeOptions.class, SixEntryEncoder.INSTANCE);
    builder.register(SaverFactory.class, SaverFactoryEncoder.INSTANCE);
    // FormatInfo uses FourEntryEncoder, with tags 1 to 4.
    builder.register(FormatInfo.class, FourEntryEncoder.INSTANCE);
    builder.register(OptionalModuleInfo.class, OptionalModuleInfoEncoder.INSTANCE);
    builder.register(RememberSaveableUtilsKt.class, RememberSaveableUtilsKtEncoder.INSTANCE);
    builder.register(CameraInfo.class, CameraInfoEncoder.INSTANCE);
    builder.register(AwaitHelpers.class, AwaitHelpersEncoder.INSTANCE);
    builder.register(CoroutineRunnerKt.class, CoroutineRunnerKtEncoder.INSTANCE);
    builder.register(ScannerStats.class, ScannerStatsEncoder.INSTANCE);
    builder.register(AwaitCheckKt.class, AwaitCheckKtEncoder.INSTANCE);
    // CollectionJoiner, the list join helper in this package, is registered here as a type too,
    // with its own CollectionJoinerEncoder.
    builder.register(CollectionJoiner.class, CollectionJoinerEncoder.INSTANCE);
    builder.register(OrientationInfo.class, OrientationInfoEncoder.INSTANCE);
    builder.register(TypeTableUtils.class, TypeTableUtilsEncoder.INSTANCE);
    builder.register(RotationInfo.class, RotationInfoEncoder.INSTANCE);
    builder.register(VisibilityMapper.class, VisibilityMapperEncoder.INSTANCE);
    builder.register(FinderPatternKt.class, FinderPatternKtEncoder.INSTANCE);
    builder.register(BitmapLoader.class, BitmapLoaderEncoder.INSTANCE);
    builder.register(AccelerationInfo.class, AccelerationInfoEncoder.INSTANCE);
    // Auto zoom event and auto zoom options are registered as separate classes, each with its own
    // encoder.
    builder.register(AutoZoomEvent.class, AutoZoomEventEncoder.INSTANCE);
    builder.register(AutoZoomOptions.class, AutoZoomOptionsEncoder.INSTANCE);
    builder.register(ZoomRatioInfo.class, ZoomRatioInfoEncoder.INSTANCE);
    builder.register(BatchStats.class, BatchStatsEncoder.INSTANCE);
    builder.register(BatchOptions.class, BatchOptionsEncoder.INSTANCE);
    builder.register(BufferInfo.class, BufferInfoEncoder.INSTANCE);
    builder.register(ClassifierInfo.class, ClassifierInfoEncoder.INSTANCE);
    builder.register(StepMathUtils.class, StepMathUtilsEncoder.INSTANCE);
    builder.register(ConfidenceInfo.class, ConfidenceInfoEncoder.INSTANCE);
    builder.register(ContourInfo.class, ContourInfoEncoder.INSTANCE);
    builder.register(TextLayoutUtils.class, TextLayoutUtilsEncoder.INSTANCE);
    builder.register(CustomModelInfo.class, CustomModelInfoEncoder.INSTANCE);
    builder.register(CustomModelOptions.class, CustomModelOptionsEncoder.INSTANCE);
    builder.register(DetectionResult.class, DetectionResultEncoder.INSTANCE);
    builder.register(BodyShapeComposables.class, BodyShapeComposablesEncoder.INSTANCE);
    builder.register(ParcelTableKt.class, ParcelTableKtEncoder.INSTANCE);
    builder.register(EntityInfo.class, EntityInfoEncoder.INSTANCE);
    builder.register(TemplateScreens.class, TemplateScreensEncoder.INSTANCE);
    builder.register(FaceInfo.class, FaceInfoEncoder.INSTANCE);
    builder.register(FaceOptions.class, FaceOptionsEncoder.INSTANCE);
    builder.register(GestureInfo.class, GestureInfoEncoder.INSTANCE);
    builder.register(AlertDialogs.class, AlertDialogsEncoder.INSTANCE);
    builder.register(HardwareInfo.class, HardwareInfoEncoder.INSTANCE);
    // ImageBoundsKt is paired with SevenEntryEncoder, the seven-tag encoder declared in this
    // package.
    builder.register(ImageBoundsKt.class, SevenEntryEncoder.INSTANCE);
    builder.register(InputImageInfo.class, InputImageInfoEncoder.INSTANCE);
    builder.register(InputOptions.class, InputOptionsEncoder.INSTANCE);
    builder.register(LabelInfo.class, LabelInfoEncoder.INSTANCE);
    builder.register(LabelOptions.class, LabelOptionsEncoder.INSTANCE);
    builder.register(LanguageInfo.class, LanguageInfoEncoder.INSTANCE);
    builder.register(LanguageOptions.class, LanguageOptionsEncoder.INSTANCE);
    builder.register(IndexChecks.class, IndexChecksEncoder.INSTANCE);
    builder.register(LoadEvent.class, LoadEventEncoder.INSTANCE);
    builder.register(MemoryInfo.class, MemoryInfoEncoder.INSTANCE);
    builder.register(MemoryOptions.class, MemoryOptionsEncoder.INSTANCE);
    builder.register(ObjectInfo.class, ObjectInfoEncoder.INSTANCE);
    builder.register(QrTypeUtilsKt.class, QrTypeUtilsKtEncoder.INSTANCE);
    builder.register(ObjectOptions.class, ObjectOptionsEncoder.INSTANCE);
    builder.register(OcrInfo.class, OcrInfoEncoder.INSTANCE);
    builder.register(QrActionsKt.class, QrActionsKtEncoder.INSTANCE);
    builder.register(OcrOptions.class, OcrOptionsEncoder.INSTANCE);
    builder.register(PoseInfo.class, PoseInfoEncoder.INSTANCE);
    builder.register(PoseOptions.class, PoseOptionsEncoder.INSTANCE);
    builder.register(DateIntentUtilsKt.class, DateIntentUtilsKtEncoder.INSTANCE);
    builder.register(RecognizerInfo.class, RecognizerInfoEncoder.INSTANCE);
    builder.register(RecognizerOptions.class, RecognizerOptionsEncoder.INSTANCE);
    builder.register(RemoteModelInfo.class, RemoteModelInfoEncoder.INSTANCE);
    builder.register(InvokeExtensionsKt.class, InvokeExtensionsKtEncoder.INSTANCE);
    builder.register(SegmentationInfo.class, SegmentationInfoEncoder.INSTANCE);
    builder.register(SegmentationOptions.class, SegmentationOptionsEncoder.INSTANCE);
    builder.register(SelfieInfo.class, SelfieInfoEncoder.INSTANCE);
    builder.register(UnionTypeKt.class, UnionTypeKtEncoder.INSTANCE);
    builder.register(ShapeInfo.class, ShapeInfoEncoder.INSTANCE);
    // TemplateInfoPanel uses ThreeEntryEncoder, one of three separate three-tag encoders whose
    // descriptor blocks are identical.
    builder.register(TemplateInfoPanel.class, ThreeEntryEncoder.INSTANCE);
    // QrBitmapPreview, the preview composable in this package, gets its own
    // QrBitmapPreviewEncoder.
    builder.register(QrBitmapPreview.class, QrBitmapPreviewEncoder.INSTANCE);
    builder.register(EyeOptionsComposables.class, EyeOptionsComposablesEncoder.INSTANCE);
    builder.register(LogoPickerComposables.class, LogoPickerComposablesEncoder.INSTANCE);
    builder.register(LogoOptionsComposables.class, LogoOptionsComposablesEncoder.INSTANCE);
    builder.register(SmartReplyInfo.class, SmartReplyInfoEncoder.INSTANCE);
    builder.register(HistoryScreen.class, HistoryScreenEncoder.INSTANCE);
    builder.register(SubjectInfo.class, SubjectInfoEncoder.INSTANCE);
    builder.register(ThreadInfo.class, ThreadInfoEncoder.INSTANCE);
    builder.register(ShareUtils.class, ShareUtilsEncoder.INSTANCE);
    builder.register(WebViewHost.class, WebViewHostEncoder.INSTANCE);
    builder.register(TrackingInfo.class, TrackingInfoEncoder.INSTANCE);
    builder.register(CameraQuirkScreens.class, CameraQuirkScreensEncoder.INSTANCE);
    builder.register(QrCreatorScreenKt.class, QrCreatorScreenKtEncoder.INSTANCE);
    builder.register(QrCodeTypeScreenKt.class, QrCodeTypeScreenKtEncoder.INSTANCE);
    // The Translate info, options and stats classes each map to the encoder named after them.
    builder.register(TranslateInfo.class, TranslateInfoEncoder.INSTANCE);
    builder.register(TranslateOptions.class, TranslateOptionsEncoder.INSTANCE);
    builder.register(TranslateStats.class, TranslateStatsEncoder.INSTANCE);
    // ValidationInfo and ValidationOptions are paired with different three-tag encoders,
    // ThreeEntryAltEncoder and ThreeEntryBaseEncoder, so each gets its own INSTANCE.
    builder.register(ValidationInfo.class, ThreeEntryAltEncoder.INSTANCE);
    builder.register(ValidationOptions.class, ThreeEntryBaseEncoder.INSTANCE);
    builder.register(VersionInfo.class, VersionInfoEncoder.INSTANCE);
    builder.register(VisionInfo.class, VisionInfoEncoder.INSTANCE);
    builder.register(VisionOptions.class, VisionOptionsEncoder.INSTANCE);
    builder.register(VisionStats.class, VisionStatsEncoder.INSTANCE);
    builder.register(CameraStateUtils.class, CameraStateUtilsEncoder.INSTANCE);
    builder.register(TextFieldHost.class, TextFieldHostEncoder.INSTANCE);
    builder.register(WarmupInfo.class, WarmupInfoEncoder.INSTANCE);
    builder.register(WarmupOptions.class, WarmupOptionsEncoder.INSTANCE);
    // The closing Cache, Client, Connection, Delegate, Document, Executor and Feature pairs all
    // follow the naming rule: the class name plus Encoder gives its encoder.
    builder.register(CacheInfo.class, CacheInfoEncoder.INSTANCE);
    builder.register(CacheOptions.class, CacheOptionsEncoder.INSTANCE);
    builder.register(ClientInfo.class, ClientInfoEncoder.INSTANCE);
    builder.register(ClientOptions.class, ClientOptionsEncoder.INSTANCE);
    builder.register(ConnectionInfo.class, ConnectionInfoEncoder.INSTANCE);
    builder.register(ConnectionOptions.class, ConnectionOptionsEncoder.INSTANCE);
    builder.register(DelegateInfo.class, DelegateInfoEncoder.INSTANCE);
    builder.register(DelegateOptions.class, DelegateOptionsEncoder.INSTANCE);
    builder.register(DocumentInfo.class, DocumentInfoEncoder.INSTANCE);
    builder.register(DocumentOptions.class, DocumentOptionsEncoder.INSTANCE);
    builder.register(ExecutorInfo.class, ExecutorInfoEncoder.INSTANCE);
    builder.register(ExecutorOptions.class, ExecutorOptionsEncoder.INSTANCE);
    builder.register(ExecutorStats.class, ExecutorStatsEncoder.INSTANCE);
    builder.register(FeatureInfo.class, FeatureInfoEncoder.INSTANCE);
    builder.register(FeatureOptions.class, FeatureOptionsEncoder.INSTANCE);

  }

  /**
   * Returns the value itself cast to byte[]: tag 2 and every other tag take the same path, so null
   * comes back as null and a non-null value that is not a byte array throws ClassCastException.
   */
  @Override
  public Object apply(Object value) {
    switch (tag) {
      case 2:
        return (byte[]) value;
      default:
        return (byte[]) value;
    }
  }
}
