/*
 * An empty FileProvider subclass that can be declared as its own provider.
 */
package cn.com.cybetix.soda.framework.evolution.service.update;

import androidx.core.content.FileProvider;

public final class UpdateApkFileProvider extends FileProvider {
}
