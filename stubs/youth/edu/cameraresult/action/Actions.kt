// Stand-in for the camera-result actions (youth.edu.cameraresult.action, a camera-result library that no registry
// serves): the context actions a camera result offers, each holding what CameraActivityHandler gives it.
package youth.edu.cameraresult.action

class CopyAction(val enabled: Boolean)
class ShareAction(val message: String)
class AssessmentAction(val isThinking: Boolean)
class IlluminateAction(val onIlluminate: Function1<Int, @JvmWildcard Unit>)
class BackAction(val backLabel: String, val closeLabel: String)
class CameraAction
class EnlargeAction(val isThinking: Boolean)
class SearchAction
class EssayAction
class TranslateAction
class ArGameAction
class InvokeAction
