#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: python3 build/prepare.py BDIR [TRY]

1. Copies the files of the build list (buildlist/*.txt, and buildlist/NAME.try for each NAME in the comma-separated TRY)
   and everything under stubs/ into BDIR/src-list, the source folder of both compilers.
2. Puts the classes of every library AAR (BDIR/aars/main, BDIR/aars/test) on the class path by
   unpacking its classes.jar and libs/*.jar into BDIR/classes (BDIR/test-classes for tests).
3. Makes R with Debian's aapt from src/main/res and the AARs' res/, rewritten where aapt 1
   can't read what aapt 2 wrote, into BDIR/src-list, and the resource table BDIR/resources.ap_.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_PACKAGE = 'zalledex.armworkoutformen.armexercises'
OWN_R_PACKAGES = ['com.cylalor.workouthelper.vo', 'com.pelronix.tips', 'net.galdelio.ad.api']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def copy_sources(bdir, try_name):
    out = os.path.join(bdir, 'src-list')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    lists = sorted(glob.glob(os.path.join(ROOT, 'buildlist', '*.txt')))
    for name in filter(None, try_name.split(',')):
        lists.append(os.path.join(ROOT, 'buildlist', name + '.try'))
    count = 0
    for path in lists:
        if not os.path.exists(path):
            continue
        for line in open(path, encoding='utf-8'):
            line = line.strip()
            if not line or line.startswith('#'):
                continue
            rel = line[len('src/main/java/'):] if line.startswith('src/main/java/') else line
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copyfile(os.path.join(ROOT, line), dest)
            count += 1
    stubs = os.path.join(ROOT, 'stubs')
    for base, _, names in os.walk(stubs):
        for name in names:
            if name.endswith(('.java', '.kt')):
                src = os.path.join(base, name)
                dest = os.path.join(out, os.path.relpath(src, stubs))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copyfile(src, dest)
                count += 1
    print('prepare: %d source files' % count)


def unpack_aars(bdir, kind, classes, skip=()):
    """Unpacks each AAR once; returns [(res dir or None, manifest package)]."""
    found = []
    for aar in sorted(glob.glob(os.path.join(bdir, 'aars', kind, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        if name in skip:
            continue
        home = os.path.join(bdir, 'aar-x', name)
        stamp = os.path.join(home, '.done')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(home, ignore_errors=True)
            os.makedirs(home)
            with zipfile.ZipFile(aar) as z:
                z.extractall(home)
            open(stamp, 'w').close()
        os.makedirs(classes, exist_ok=True)
        jars = [os.path.join(home, 'classes.jar')] + glob.glob(os.path.join(home, 'libs', '*.jar'))
        for jar in jars:
            mark = os.path.join(classes, '.aar-' + name + '-' + os.path.basename(jar))
            if os.path.exists(jar) and not os.path.exists(mark):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        # kotlinc finds a library's top-level functions (lifecycleScope, core-ktx
                        # ...) through its META-INF/*.kotlin_module
                        if not member.startswith('META-INF/') or member.endswith('.kotlin_module'):
                            z.extract(member, classes)
                open(mark, 'w').close()
        package = None
        manifest = os.path.join(home, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            package = m.group(1) if m else None
        res = os.path.join(home, 'res')
        found.append((res if os.path.isdir(res) and os.listdir(res) else None, package))
    return found


ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ANDROID_ATTR_FORMAT = re.compile(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"')
ANDROID_ATTR_FORMAT_FIRST = re.compile(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")')


def rewrite_res(res, dest):
    """A copy of an AAR's res/ that aapt 1 can read."""
    stamp = dest + '.done'
    if os.path.exists(stamp):
        return
    shutil.rmtree(dest, ignore_errors=True)
    shutil.copytree(res, dest)
    for path in glob.glob(os.path.join(dest, 'values*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        new = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
        new = ANDROID_ATTR_FORMAT.sub(r'\1', new)
        new = ANDROID_ATTR_FORMAT_FIRST.sub(r'<attr \1', new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
    open(stamp, 'w').close()


PLUS_ID = re.compile(r'@\+id/([A-Za-z0-9_.]+)')


def declare_ids(res_dirs, out):
    """aapt 1 wants every @+id declared before an @id names it: declare them all up front."""
    ids = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, '*', '*.xml')):
            ids.update(PLUS_ID.findall(open(path, encoding='utf-8', errors='replace').read()))
    values = os.path.join(out, 'values')
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in sorted(ids):
            f.write('    <item type="id" name="%s"/>\n' % name)
        f.write('</resources>\n')


def run_aapt(bdir, libraries):
    own_res = os.path.join(ROOT, 'src', 'main', 'res')
    res_dirs = []
    packages = []
    for res, package in libraries:
        if package:
            packages.append(package)
        if res:
            dest = os.path.join(bdir, 'aar-res', os.path.basename(os.path.dirname(res)))
            rewrite_res(res, dest)
            res_dirs.append(dest)
    generated = os.path.join(bdir, 'generated-res')
    shutil.rmtree(generated, ignore_errors=True)
    declare_ids([own_res] + res_dirs, generated)
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    shutil.copyfile(manifest, os.path.join(bdir, 'AndroidManifest.xml'))
    extra = sorted(set(p for p in packages + OWN_R_PACKAGES if p != APP_PACKAGE))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
           '-S', own_res]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-S', generated, '-J', os.path.join(bdir, 'src-list'), '--custom-package', APP_PACKAGE,
            '--extra-packages', ':'.join(extra), '--min-sdk-version', '21', '--target-sdk-version', '29',
            '-F', os.path.join(bdir, 'resources.ap_')]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('prepare: aapt failed')


def main():
    bdir = os.path.abspath(sys.argv[1])
    try_name = sys.argv[2] if len(sys.argv) > 2 else ''
    copy_sources(bdir, try_name)
    libraries = unpack_aars(bdir, 'main', os.path.join(bdir, 'classes'))
    main_aars = set(os.path.basename(a)[:-4] for a in glob.glob(os.path.join(bdir, 'aars', 'main', '*.aar')))
    unpack_aars(bdir, 'test', os.path.join(bdir, 'test-classes'), main_aars)
    run_aapt(bdir, libraries)


if __name__ == '__main__':
    main()
