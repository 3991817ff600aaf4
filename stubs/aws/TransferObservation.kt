package aws

/** Stand-in for an S3 transfer's outcome (see AwsManager): the key uploaded, or the error. */
class TransferObservation(val key: String, val error: Exception?)

/** Hands the finished transfer to onOk, or its error to onErr. */
fun TransferObservation.onTransferResult(onOk: (TransferObservation) -> Unit, onErr: (Exception?) -> Unit) {
    if (error == null) onOk(this) else onErr(error)
}
