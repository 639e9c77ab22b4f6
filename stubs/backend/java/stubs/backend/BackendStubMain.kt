// Starts the stand-in backend (BackendStub) on the port given as first argument (default 8089) and blocks.
package stubs.backend

fun main(args: Array<String>) {
    val stub = BackendStub().start(args.firstOrNull()?.toInt() ?: 8089)
    println("BackendStub listening on ${stub.baseUrl}")
    Thread.currentThread().join()
}
