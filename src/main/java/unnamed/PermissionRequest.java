package unnamed;

/**
 * 申请权限前的说明之后，继续申请（proceed）或放弃（cancel）
 */
public interface PermissionRequest extends permissions.dispatcher.PermissionRequest {
}
