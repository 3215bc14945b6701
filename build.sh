# Run by Maven on all dependencies: unpacks AARs, links resources, compiles R, view bindings, stubs.
set -e
T=$PWD/target G=$PWD/target/gen/com/zendetor/job/databinding
rm -rf $T/gen; mkdir -p $T/aar $T/classes/com/android/tools $G
for a; do
  [ ${a%.aar} != $a ] || { C=$C:$a; continue; }
  d=$T/aar/$(basename $a .aar); unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $T/classes
  [ ! -d $d/res ] || { find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +; S="$S -S $d/res"; }
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J $T/gen -F $T/res.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zendetor.job\n' \
  $PWD/src/main/AndroidManifest.xml $T/res.apk >$T/classes/com/android/tools/test_config.properties
for f in src/main/res/layout/*.xml; do
  awk -v l=$(basename $f .xml) -v G=$G 'function c(s, u,i,n,a){n=split(s,a,"_");u=a[1];for(i=2;i<=n;i++)u=u toupper(substr(a[i],1,1)) substr(a[i],2);return u}
  BEGIN{RS="<";b=c("_" l) "Binding"}
  /^[A-Za-z]/{t=$1
    if(!match($0,/@\+id\/[a-z_]+/))next;i=substr($0,RSTART+5,RLENGTH-5);v="root.findViewById(R.id." i ")"
    if(t=="include"){match($0,/@layout\/[a-z_]+/);t=c("_" substr($0,RSTART+8,RLENGTH-8)) "Binding";v=t ".bind(" v ")"}
    F=F "public final " t " " c(i) ";";A=A c(i) "=" v ";"}
  END{print "package com.zendetor.job.databinding;import android.view.*;import android.widget.*;import com.zendetor.job.R;" \
    "public final class " b " implements androidx.viewbinding.ViewBinding{private final View root;" F \
    "private " b "(View root){this.root=root;" A "}public View getRoot(){return root;}" \
    "public static " b " inflate(LayoutInflater i){return bind(i.inflate(R.layout." l ",null,false));}" \
    "public static " b " bind(View v){return new " b "(v);}}" >G "/" b ".java"}' $f
done
javac -nowarn -encoding UTF-8 -cp $C:$T/classes -d $T/classes $(find $T/gen stubs -name '*.java')
