# Build step run by Maven (generate-sources): unpacks the support library AARs, packs the resources with
# Debian's aapt, points Robolectric at them, and writes the stand-in server's hosts file and TLS key.
# STUB_IP (default 127.0.0.1) is the loopback address the hosts file points at and the stand-in binds.
set -e
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools
for a in $t/aar/*.aar; do
  case $a in *monitor*) d=$t/test-classes;; *) d=$t/classes;; esac
  unzip -o -q -p "$a" classes.jar > $t/tmp.jar && unzip -o -q $t/tmp.jar -d $d -x 'META-INF/*'
done
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
P
sed "s/^127\.0\.0\.1/${STUB_IP:-127.0.0.1}/" stubs/hosts > $t/hosts
if [ ! -f $t/stub.jks ] || [ stubs/hosts -nt $t/stub.jks ]; then
  rm -f $t/stub.jks
  san=$(tr ' ' '\n' < stubs/hosts | grep -v '^127\.' | grep . | sed 's/^/dns:/' | paste -sd,)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub -ext "SAN=$san" \
    -keystore $t/stub.jks -storepass stubpass -keypass stubpass -storetype JKS >/dev/null 2>&1
fi
