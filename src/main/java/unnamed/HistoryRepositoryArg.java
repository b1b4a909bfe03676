/*
 * Only a private constructor exists, so no other class can create an instance.
 */
package unnamed;

/**
 * HistoryRepository 构造参数（无内容）
 */
public final class HistoryRepositoryArg {
    private HistoryRepositoryArg() {
    }
}
